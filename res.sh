#!/bin/bash
# Unpacks the AARs that Maven gathered into target/aars: their classes onto the class path (target/classes),
# their resources into one aapt run that makes every R class and the resource apk that Robolectric loads.
set -e
t=target
mkdir -p $t/aar $t/classes/com/android/tools $t/generated-sources/r
res=() pkgs=com.branevan.page_xqkk
for aar in $t/aars/*.aar; do
  d=$t/aar/$(basename $aar .aar)
  rm -rf $d && unzip -qo $aar -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes
  # QMUI's resources need libraries that are not here; only its classes are used
  [[ $aar == */qmui-* || ! -d $d/res ]] && continue
  # aapt 1 takes ids in values files only as <item type="id">
  grep -rl '<id name=' $d/res | xargs -r sed -i 's/<id name=\("[^"]*"\) *\/>/<item type="id" name=\1\/>/g'
  res+=(-S $d/res) pkgs+=:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r --extra-packages $pkgs -F $t/app.ap_
cat > $t/classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/$t/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.obraren.game.commongamenew
END
