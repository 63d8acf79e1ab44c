#!/bin/bash
# The Android part of the Maven build (run by maven-antrun-plugin in generate-sources):
# unpacks the AAR dependencies onto the class path, compiles src/main/res with Debian's aapt
# into R classes and a resource apk, and writes Robolectric's test_config.properties.
set -u
BD="$1"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PKG=com.pelvevo.mazarsliveapp

# 1. Unpack each AAR once: classes into target/classes (test AARs into target/test-classes).
unpack() { # <aar dir> <classes dir>
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        [ "$1" != "$BD/aars/main" ] && [ -e "$BD/aars/main/$(basename "$aar")" ] && continue
        out="$BD/aar/$(basename "$aar" .aar)"
        [ -e "$out/.done" ] && [ -e "$2/.aars-unpacked" ] && continue
        rm -rf "$out"; mkdir -p "$out"
        unzip -q -o "$aar" -d "$out"
        for jar in "$out"/classes.jar "$out"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*'
        done
        # aapt v1 rejects a few constructs of newer resource files; rewrite them with the same meaning.
        if [ -d "$out/res" ]; then
            grep -rl '<id name=' "$out/res" | xargs -r sed -i 's/<id name=\("[^"]*"\)\s*\/>/<item type="id" name=\1\/>/g'
            grep -rl 'format="[^"]*" name="android:' "$out/res" | xargs -r sed -i 's/<attr format="[^"]*" name="android:/<attr name="android:/g'
            ids=$(grep -rhoE '@id/[A-Za-z0-9_]+' "$out/res" | sed 's/@id\///' | sort -u || true)
            if [ -n "$ids" ]; then
                mkdir -p "$out/res/values"
                { echo '<resources>'; for i in $ids; do echo "<item type=\"id\" name=\"$i\"/>"; done; echo '</resources>'; } > "$out/res/values/zz_declared_ids.xml"
            fi
        fi
        touch "$out/.done"
    done
    touch "$2/.aars-unpacked"
}
unpack "$BD/aars/main" "$BD/classes"
unpack "$BD/aars/test" "$BD/test-classes"

# 2. aapt: the app's resources first (its values win), then each library's.
resargs=(-S src/main/res)
pkgs=()
for out in "$BD"/aar/*/; do
    [ -f "$out/AndroidManifest.xml" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
    [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ] && resargs+=(-S "$out/res")
    # R only for library packages whose classes use their own R (androidx.cardview ships its R).
    if [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ] && [ -f "$out/classes.jar" ] \
        && unzip -p "$out/classes.jar" | grep -aq "${pkg//.//}/R\\$"; then
        pkgs+=("$pkg")
    fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
mkdir -p "$BD/generated-sources/r" "$BD/test-classes/com/android/tools"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${resargs[@]}" "${assets[@]}" \
    -I "$FRAMEWORK" -J "$BD/generated-sources/r" --extra-packages "$extra" -F "$BD/resources.ap_" || exit 1

# 3. Robolectric reads the manifest and resources from here.
cat > "$BD/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$BD/resources.ap_
android_custom_package=$APP_PKG
EOF
