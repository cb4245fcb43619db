#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that Maven copied to <target>/aars,
# links the app's and the AARs' resources with aapt2 into one table whose numbers are those of
# com/smart/drama/R.java (and com/airbnb/lottie/R$string.java), generates every other R class,
# and tells Robolectric where the linked table is.
set -euo pipefail
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
PKG=com.smart.app.zhangtu.CrazyLooking
MANIFEST=src/main/AndroidManifest.xml
# R packages the code names besides the app's own (com.smart.drama.R and com.airbnb.lottie.R$string stay hand-written).
EXTRA=com.smart.system.webview:com.smart.system.infostream:com.smart.system.commonlib:com.kwad.sdk:com.alex.gromore:com.qq.e:com.baidu.mobads.proxy
W=$T/aapt
rm -rf "$W" "$T/generated-sources/r"
mkdir -p "$W/flat" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

# Stable ids from the hand-written R classes: "<pkg>:<type>/<name> = 0x..."
awk -v pkg="$PKG" '
  /public static final class [a-z]+ *\{/ { type = $5; next }
  type != "" && type != "styleable" && /public static final int [A-Za-z0-9_]+ = -?[0-9]+;/ {
    name = $5; val = $7; sub(/;/, "", val)
    if (type == "style") gsub(/_/, ".", name)
    printf "%s:%s/%s = 0x%08x\n", pkg, type, name, val + (val < 0 ? 4294967296 : 0)
  }' src/main/java/com/smart/drama/R.java > "$W/ids.txt"
awk -v pkg="$PKG" '/public static final int [A-Za-z0-9_]+ = -?[0-9]+;/ {
    name = $5; val = $7; sub(/;/, "", val); printf "%s:string/%s = 0x%08x\n", pkg, name, val }' \
  'src/main/java/com/airbnb/lottie/R$string.java' >> "$W/ids.txt"

# Unpack each AAR: classes into the class path (test-only AARs into test-classes), resources to compile.
RES=()
for aar in "$T"/aars/*.aar; do
  n=$(basename "$aar" .aar)
  d="$W/aar/$n"
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  dest="$T/classes"
  case "$n" in monitor|espresso-idling-resource) dest="$T/test-classes";; esac
  # AARs built against the old support library get their class references pointed at AndroidX.
  [ -f "$d/classes.jar" ] && python3 tools/jetify.py "$d/classes.jar"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # lottie: classes only (its R would clash with the hand-written com.airbnb.lottie.R$string)
  if [ "$n" != lottie ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o "$W/flat/$n.zip"
    RES+=(-R "$W/flat/$n.zip")
    EXTRA="$EXTRA:$p"
  fi
done
aapt2 compile --dir src/main/res -o "$W/flat/app.zip"

aapt2 link -I "$FW" --manifest "$MANIFEST" --stable-ids "$W/ids.txt" --auto-add-overlay \
  "${RES[@]}" -R "$W/flat/app.zip" --java "$T/generated-sources/r" --extra-packages "$EXTRA" -o "$T/app.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$(cd "$T" && pwd)/app.ap_
android_merged_manifest=$(pwd)/$MANIFEST
android_custom_package=$PKG
EOF
