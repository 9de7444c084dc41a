#!/bin/sh
# Run by Maven in generate-sources: puts each AAR's classes into target/classes (Maven puts no AAR on
# the class path) and makes R and target/resources.ap_ with Debian's aapt from the app's and AARs' res.
set -e
cd target
rm -rf classes aar-x generated-sources/r
mkdir -p classes aar-x generated-sources/r
res="" packages=""
for aar in aar/*.aar; do
  dir=aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d classes
  case $dir in *utilcodex*) continue ;; esac # its styles need AppCompat
  if [ -d "$dir/res" ]; then
    # framework-res.apk is API 29: no android:lStar, and <id name="x"/> is read as an item
    find "$dir/res" -name 'values*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"/>|<item name="\1" type="id"/>|g' \
      -e '/<attr name="android:lStar"\/>/d' {} +
    res="$res -S $dir/res"
  fi
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" \
  -J generated-sources/r -F resources.ap_
