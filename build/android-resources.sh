#!/usr/bin/env bash
# Run by Maven (generate-sources): puts the classes of the AARs that Maven resolved on the class
# paths, builds the bundled HTML5 package, links the app's and the AARs' resources with Debian's
# aapt into R classes and a resource apk, tells Robolectric where the app's files are, and makes once
# the update server stand-in's certificate for updates.example and the trust store that the pom's
# JVM settings name, so that both exist before any test or the start makes a request.
set -euo pipefail
t=target
rm -rf "$t/aar" "$t/assets"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/assets/html5"
res=(-S src/main/res)
pkgs=()
for a in "$t"/aars/*.aar; do
    d="$t/aar/$(basename "$a" .aar)"
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes"
    [ -d "$d/res" ] && res+=(-S "$d/res")
    [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
cp -r src/main/assets/. "$t/assets/"
(cd src/main/html5 && jar cfM "../../../$t/assets/html5/v0.0.0.zip" .)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -A "$t/assets" -F "$t/app.ap_" -J "$t/generated-sources/r"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=src/main/AndroidManifest.xml
android_resource_apk=$t/app.ap_
android_merged_assets=$t/assets
android_custom_package=com.app
END
u=$t/update-server
if [ ! -f "$u/server.jks" ] || [ ! -f "$u/truststore.jks" ]; then
    rm -rf "$u"
    mkdir -p "$u"
    keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=updates.example \
        -ext SAN=dns:updates.example -storetype JKS -keystore "$u/server.jks" -storepass changeit -keypass changeit
    keytool -exportcert -alias server -keystore "$u/server.jks" -storepass changeit -file "$u/server.crt"
    keytool -importcert -noprompt -alias server -file "$u/server.crt" -storetype JKS \
        -keystore "$u/truststore.jks" -storepass changeit
fi
