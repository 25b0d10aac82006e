// Stand-in for the bank's server, which can't be had: on localhost at the given port, it keeps
// the last body PUT to each path and answers a GET of that path with it (404 before any PUT).
package ch.bradano.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

class BankServer(port: Int) {
    private val bodies = ConcurrentHashMap<String, ByteArray>()
    private val server = HttpServer.create(InetSocketAddress("localhost", port), 0)

    init {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        if (exchange.requestMethod == "PUT") bodies[path] = exchange.requestBody.readBytes()
        val body = bodies[path] ?: return exchange.sendResponseHeaders(404, -1)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.write(body)
    }

    fun start() = server.start()

    fun stop() = server.stop(0)
}
