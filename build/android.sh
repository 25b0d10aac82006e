#!/usr/bin/env bash
# Run by Maven in generate-sources (pom.xml), after the AARs are copied to target/aar/<scope>.
# Unpacks each AAR's classes onto the class paths, makes R for the app and its libraries with
# Debian's aapt, the resource APK for Robolectric and its test_config.properties.
set -euo pipefail
target=$PWD/target
rm -rf "$target/aar-x" "$target/res-app" "$target/generated-sources/r"
mkdir -p "$target/aar-x" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

packages=()
res_dirs=()
for aar in "$target"/aar/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    dir=$target/aar-x/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    classes=$target/classes
    [ "$scope" = test ] && classes=$target/test-classes
    # META-INF stays: its .kotlin_module files let Kotlin find top-level functions such as edit.
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
    [ "$scope" = test ] && continue
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
    if [ -d "$dir/res" ]; then
        # aapt v1 knows neither <id> nor android:lStar (API 31).
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i \
            -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' \
            -e 's#<attr name="android:lStar"/>#<attr format="float" name="android_lStar"/>#g' {} +
        res_dirs+=(-S "$dir/res")
    fi
done

# aapt v1 has no navigation type: the graphs go to xml on a copy.
cp -r src/main/res "$target/res-app"
mkdir -p "$target/res-app/xml"
mv "$target/res-app/navigation"/* "$target/res-app/xml/"
rmdir "$target/res-app/navigation"
find "$target/res-app/xml" -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
find "$target/res-app" -name '*.xml' -exec sed -i 's#"@navigation/#"@xml/#g' {} +

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$target/res-app" "${res_dirs[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"
javac -nowarn -d "$target/classes" $(find "$target/generated-sources/r" -name R.java)

printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$target/resources.ap_" \
    > "$target/test-classes/com/android/tools/test_config.properties"
