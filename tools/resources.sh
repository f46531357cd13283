#!/bin/bash
# Build step called by the pom (generate-sources): puts the AARs' classes on the class path,
# runs Debian's aapt over the app's res and the libraries' res to make R classes and resources.ap_,
# and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/lib-classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar-res $T/assets

resdirs=()
packages=()
for aar in $T/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  # The AAR's classes (and bundled jars) go into target/classes, which is on every class path.
  if [ "$dir/classes.jar" -nt $T/aar-res/$name.stamp ] || [ ! -e $T/aar-res/$name.stamp ]; then
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/lib-classes
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $T/lib-classes; done
    if [ -d "$dir/res" ]; then
      # Three mechanical rewrites that aapt 1 needs in newer library resources.
      rm -rf $T/aar-res/$name && cp -r "$dir/res" $T/aar-res/$name
      find $T/aar-res/$name -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
        -e 's#"@id/#"@+id/#g' {} +
    fi
    touch $T/aar-res/$name.stamp
  fi
  [ -d $T/aar-res/$name ] && resdirs+=(-S $T/aar-res/$name)
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

# target/classes starts from the library classes alone, so that no class of a file left out of
# the build survives from an earlier build.
rm -rf $T/classes && cp -al $T/lib-classes $T/classes

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I $FRAMEWORK --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_custom_package=com.norbelia.txtoolbox
PROPS
