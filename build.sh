set -e
T=$PWD/target
C=node_modules/@capacitor/android/capacitor/src/main
mkdir -p $T/g $T/c
npm ci
{ echo '<project><modelVersion>4.0.0</modelVersion><groupId>a</groupId><artifactId>a</artifactId><version>1</version><dependencies>'
printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' androidx.appcompat appcompat 1.4.2 aar androidx.coordinatorlayout coordinatorlayout 1.2.0 aar androidx.webkit webkit 1.12.1 aar org.apache.cordova framework 10.1.1 aar org.robolectric android-all 14-robolectric-10818077 jar org.robolectric robolectric 4.18.1 jar junit junit 4.13.2 jar
echo '</dependencies></project>'; } > $T/pom.xml
mvn -q -f $T/pom.xml dependency:copy-dependencies -DoutputDirectory=$T/d
A=$(echo $T/d/android-all*)
P=; S=; J=$T/d/*
for f in $T/d/*.aar; do
  d=${f%.aar}; unzip -qod $d $f; J=$J:$d/classes.jar
  sed -i 's/<id /<item type="id" /' $d/res/values/values.xml 2>/dev/null || :
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  [ -d $d/res ] && S="$S -S $d/res"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $A -S src/main/res -S $C/res $S -A src/main/assets -A $C/assets -J $T/g -F $T/app.apk --custom-package com.getcapacitor.android --extra-packages ${P#:}
javac -nowarn -d $T/c -cp "$J" $(find $T/g $C/java src -name '*.java')
mkdir -p $T/c/com/android/tools
echo android_resource_apk=$T/app.apk > $T/c/com/android/tools/test_config.properties
java -cp "$T/c:$J" org.junit.runner.JUnitCore it.checko.smart.MainActivityTest
