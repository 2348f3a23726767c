#!/usr/bin/env python3
"""Unpacks each AAR in target/aar-files to target/aars/<name>/ (res/, AndroidManifest.xml) and joins
the classes of its classes.jar and libs/*.jar into target/classes, the content of this module's jar.
usage: unpack_aars.py <target dir>"""
import os, shutil, sys, zipfile

target = sys.argv[1]
files, aars, classes = (os.path.join(target, d) for d in ('aar-files', 'aars', 'classes'))
shutil.rmtree(aars, ignore_errors=True)
for name in sorted(os.listdir(files)):
    out = os.path.join(aars, name[:-len('.aar')])
    with zipfile.ZipFile(os.path.join(files, name)) as aar:
        aar.extractall(out)
    jars = [os.path.join(out, 'classes.jar')]
    libs = os.path.join(out, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
    for jar in filter(os.path.isfile, jars):
        with zipfile.ZipFile(jar) as z:
            for entry in z.namelist():
                if entry.startswith('META-INF/') and not entry.startswith('META-INF/services/') \
                        and not entry.endswith('.kotlin_module') or entry.endswith('/') or entry.endswith('module-info.class'):
                    continue
                dest = os.path.join(classes, entry)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                if entry.startswith('META-INF/services/') and os.path.exists(dest):
                    with open(dest, 'ab') as f:
                        f.write(b'\n' + z.read(entry))
                else:
                    with open(dest, 'wb') as f:
                        f.write(z.read(entry))
