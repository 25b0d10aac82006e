package ch.bradano.app.ui

import androidx.fragment.app.Fragment
import ch.bradano.app.R

/**
 * Asks the user to protect the device with a screen lock.
 */
class DeviceProtectionFragment : Fragment(R.layout.fragment_device_protection)
