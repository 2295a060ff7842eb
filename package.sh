#!/bin/sh
# Packages the manifest and src/main/res into target/app.apk with Debian's aapt,
# pinning each resource at the id R.java gives it (a style's underscores read as dots).
set -e
mkdir -p target/public/values
awk 'BEGIN { print "<resources>" }
/ class / { type = $5 }
/ int / { name = $4; if (type == "style") gsub("_", ".", name)
    printf "<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, $6 }
END { print "</resources>" }' src/main/java/com/quatevo/ecpermit/R.java > target/public/values/public.xml
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S target/public \
    -I /usr/share/android-framework-res/framework-res.apk -F target/app.apk
