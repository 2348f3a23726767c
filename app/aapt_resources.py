#!/usr/bin/env python3
"""Makes the Android resources with Debian's aapt (v1): R for the app's two packages and every
library package, the resource APK, and com/android/tools/test_config.properties for Robolectric.

aapt v1 cannot read some library resources as served; a pre-pass over each unpacked AAR's res/
(copied to target/libres/) drops folders qualified -v30 and higher, expands <macro> values, writes
<id> as <item type="id"> and a fraction <dimen> as <item type="dimen">, drops android:lStar (a
styleable's android:lStar becomes a local attr android_lStar, so its R field stays), drops
format= on <attr name="android:..."> declarations, drops an attr repeated inside one
<declare-styleable>, and writes a layout's @id/ references as @+id/ (v1 wants an id declared
before it is referenced).
usage: aapt_resources.py <project root> <app target dir>
"""
import os, re, shutil, subprocess, sys

root, target = sys.argv[1], sys.argv[2]
aars = os.path.join(root, 'android-libs', 'target', 'aars')
libres = os.path.join(target, 'libres')
gen = os.path.join(target, 'generated-sources', 'r')
manifest = os.path.join(root, 'src', 'main', 'AndroidManifest.xml')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
SECOND_R_PACKAGE = 'dk.lanvenor.app'
# the NStack stand-in has no res of its own; the code reads dk.nodes.nstack.R from the app's res
STAND_IN_R_PACKAGES = ['dk.nodes.nstack']


def too_new(folder):
    m = re.search(r'-v(\d+)$', folder)
    return m is not None and int(m.group(1)) >= 30


def attr_name(tag):
    return re.search(r'\bname="([^"]+)"', tag).group(1)


def prepass_values(text, macros):
    text = re.sub(r'<macro name="([^"]+)">([^<]*)</macro>', lambda m: macros.setdefault(m.group(1), m.group(2)) and '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    text = re.sub(r'\s*<item name="android:lStar"[^>]*>[^<]*</item>', '', text)
    # library classes still read R.styleable.ColorStateListItem_android_lStar: keep that field
    text = re.sub(r'<attr\b[^>]*name="android:lStar"[^>]*/>', '<attr name="android_lStar" format="float"/>', text)
    text = re.sub(r'<attr\b[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0))
                  if attr_name(m.group(0)).startswith('android:') else m.group(0), text)

    def dedupe(m):
        seen = set()

        def one(a):
            name = attr_name(a.group(0))
            if name in seen:
                return ''
            seen.add(name)
            return a.group(0)
        return re.sub(r'\s*<attr\b[^>]*?(?:/>|>.*?</attr>)', one, m.group(0), flags=re.S)
    return re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, text, flags=re.S)


def prepass(src, dst):
    macros, files = {}, []
    for folder in sorted(os.listdir(src)):
        if too_new(folder):
            continue
        for name in os.listdir(os.path.join(src, folder)):
            out = os.path.join(dst, folder, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            path = os.path.join(src, folder, name)
            if folder.startswith('values') and name.endswith('.xml'):
                with open(path, encoding='utf-8') as f:
                    text = prepass_values(f.read(), macros)
                with open(out, 'w', encoding='utf-8') as f:
                    f.write(text)
                files.append(out)
            elif folder.startswith('layout') and name.endswith('.xml'):
                with open(path, encoding='utf-8') as f:
                    text = f.read().replace('"@id/', '"@+id/')
                with open(out, 'w', encoding='utf-8') as f:
                    f.write(text)
                files.append(out)
            else:
                shutil.copyfile(path, out)
                if name.endswith('.xml'):
                    files.append(out)
    for out in files:
        with open(out, encoding='utf-8') as f:
            text = f.read()
        if '@macro/' in text:
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
            with open(out, 'w', encoding='utf-8') as f:
                f.write(text)


def main():
    shutil.rmtree(libres, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    packages, res_dirs = [SECOND_R_PACKAGE] + STAND_IN_R_PACKAGES, []
    for lib in sorted(os.listdir(aars)):
        lib_manifest = os.path.join(aars, lib, 'AndroidManifest.xml')
        pkg = re.search(r'package="([^"]+)"', open(lib_manifest, encoding='utf-8').read()).group(1)
        res = os.path.join(aars, lib, 'res')
        if os.path.isdir(res) and os.listdir(res):
            prepass(res, os.path.join(libres, lib))
            res_dirs.append(os.path.join(libres, lib))
            if pkg not in packages:
                packages.append(pkg)
    apk = os.path.join(target, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest,
           '-S', os.path.join(root, 'src', 'main', 'res')]
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['-I', FRAMEWORK, '-J', gen, '-F', apk, '--extra-packages', ':'.join(packages)]
    # the app's assets, then the libraries' (libphonenumber's metadata is one)
    assets = os.path.join(root, 'src', 'main', 'assets')
    for d in [assets] + [os.path.join(aars, lib, 'assets') for lib in sorted(os.listdir(aars))]:
        if os.path.isdir(d):
            cmd += ['-A', d]
    subprocess.run(cmd, check=True)
    config = os.path.join(target, 'generated-test-resources', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n'
                'android_custom_package=dk.rejsekort.rejsebillet\n' % (apk, manifest, assets))


main()
