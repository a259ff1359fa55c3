#!/usr/bin/env bash
# Android build step for Maven (generate-sources), after the AARs are copied into target/aar-files:
# unzips them into target/aar,
# links src/main/res with the AARs' res by Debian's aapt into R classes (the app's and every
# library's) and target/resources.ap_, unpacks every AAR's classes.jar and compiles the R classes into
# target/classes (Maven can't put an AAR on a class path), writes BuildConfig, the variant's resources (visibilities, tab height)
# and Robolectric's test_config.properties.
# Arguments: server URLs (comma separated), the tracking24 variant flag (true/false), the routing server URL.
set -e
cd "$(dirname "$0")/.."
root=$(pwd); t=$root/target; a=$t/aar
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$a"
for f in "$a"-files/*.aar; do
  n=$(basename "$f" .aar); [ -d "$a/$n" ] || unzip -qo "$f" -d "$a/$n"
done

# aapt v1 rejects three aapt2-era forms in the AARs' res/: rewrite the unpacked copies once.
for d in "$a"/*/res; do
  [ -e "$d.fixed" ] && continue
  find "$d" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
    -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +
  find "$d" -path '*/layout*' -name '*.xml' -exec sed -i -E 's/"@id\//"@+id\//g' {} +
  touch "$d.fixed"
done

# The rows' views of each app variant: shown (visible, 0) or left out (gone, 2) as app.tracking24 picks.
# The live map's tab content: a bounded height under tracking24's fixed sheet, its own height (-2) under the sheet that drags.
mkdir -p "$t/variant-res/values"
if [ "$2" = true ]; then shown24=0; tab24='<dimen name="tooltip_content_height">120dp</dimen>'
else shown24=2; tab24='<item name="tooltip_content_height" type="dimen" format="integer">-2</item>'; fi
cat > "$t/variant-res/values/variant.xml" <<XML
<resources>
    <integer name="tracking24_visibility">$shown24</integer>
    <integer name="plain_visibility">$((2 - shown24))</integer>
    $tab24
</resources>
XML

res=(-S src/main/res -S "$t/variant-res"); pkgs=()
for d in "$a"/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")

rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml "${res[@]}" \
  -I "$framework" -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"

# R is large: compile it again only when it changed.
sum=$( (cd "$t/generated-sources/r" && find . -name R.java | sort | xargs cat; ls "$a") | md5sum | cut -d' ' -f1)
if [ "$sum" != "$(cat "$t/android-libs.sum" 2>/dev/null)" ]; then
  mkdir -p "$t/classes"
  for j in "$a"/*/classes.jar; do (cd "$t/classes" && unzip -qo "$j"); done
  find "$t/generated-sources/r" -name R.java > "$t/r-sources.txt"
  javac -nowarn -J-Xmx3g -encoding UTF-8 --release 17 -d "$t/classes" @"$t/r-sources.txt"
  echo "$sum" > "$t/android-libs.sum"
fi

mkdir -p "$t/generated-sources/buildconfig/welratec/flion"
servers=$(echo "$1" | sed 's/[^,][^,]*/"&"/g; s/,/, /g')
cat > "$t/generated-sources/buildconfig/welratec/flion/BuildConfig.java" <<JAVA
package welratec.flion;

/** Written by build/android.sh from the pom's properties. */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "welratec.flion";
    public static final String VERSION_NAME = "1.14.0";
    public static final String[] SERVER_URL_ARRAY = {$servers};
    public static final boolean IS_TRAKING24 = $2;
    public static final String ROUTING_URL = "${3:-http://127.0.0.1:8765/}";
}
JAVA

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=welratec.flion
PROPS
