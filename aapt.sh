#!/bin/sh
# Unpacks each aar dependency, puts its classes into target/classes, and compiles src/main/res with the
# aars' resources (Debian's aapt2) into target/resources.ap_ and one R class per package.
set -e
cd "$(dirname "$0")"
AAPT2=/usr/lib/android-sdk/build-tools/debian/aapt2
rm -rf target/aar target/res-compiled; mkdir -p target/aar target/res-compiled
links=""; pkgs=""
for f in target/aar-files/*.aar; do
  n=$(basename "$f" .aar); d=target/aar/$n
  mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d target/classes
  if [ -d "$d/res" ]; then
    "$AAPT2" compile --dir "$d/res" -o "target/res-compiled/$n.zip"
    links="$links -R target/res-compiled/$n.zip"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
"$AAPT2" compile --dir src/main/res -o target/res-compiled/app.zip
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
# Debian's framework-res is API 29, which does not know the microphone service type (API 30): aapt2 links
# the manifest without the service type, while Robolectric reads the full manifest.
sed 's/ android:foregroundServiceType="[^"]*"//' src/main/AndroidManifest.xml > target/aapt-manifest.xml
"$AAPT2" link -I /usr/share/android-framework-res/framework-res.apk --manifest target/aapt-manifest.xml \
  -A src/main/assets $links target/res-compiled/app.zip --auto-add-overlay --stable-ids src/main/resource-ids.txt \
  --java target/generated-sources/r --extra-packages "${pkgs#:}" -o target/resources.ap_
for f in target/aar-test-files/*.aar; do
  unzip -p "$f" classes.jar > target/test-aar.jar && unzip -q -o target/test-aar.jar -d target/test-classes
done
rm -f target/test-aar.jar
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.solmetix.whistleflashlight
P
