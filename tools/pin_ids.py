#!/usr/bin/env python3
"""Keeps the ids that the checked-in R.java files give.

Usage: pin_ids.py <out res dir> <src/main/java> <res dir>...
Writes <out>/values/pinned_ids.xml (every id that an R.java names) and <out>/values/pinned_public.xml (every R.java resource
that one of the res dirs defines, with its R.java id). aapt1 only accepts attr as type 0x01, so attrs keep their
entry index; anim ids are left to aapt.
"""
import os
import re
import sys
import xml.etree.ElementTree as ET

out, java_dir, res_dirs = sys.argv[1], sys.argv[2], sys.argv[3:]

pinned = {}  # (type, field name) -> id
field = re.compile(r'public\s+static\s+(?:final\s+)?int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;')
for root, _, files in os.walk(java_dir):
    if 'R.java' not in files:
        continue
    kind = None
    for line in open(os.path.join(root, 'R.java'), encoding='utf-8'):
        m = re.search(r'static\s+final\s+class\s+(\w+)', line)
        if m:
            kind = m.group(1)
            continue
        m = field.search(line)
        if m and kind and kind != 'styleable':
            pinned[(kind, m.group(1))] = int(m.group(2), 0)

defined = {}  # (type, field name) -> name as written in res
FILE_TYPES = ('anim', 'animator', 'color', 'drawable', 'font', 'layout', 'menu', 'mipmap', 'raw', 'xml', 'interpolator')
for res in res_dirs:
    if not os.path.isdir(res):
        continue
    for d in os.listdir(res):
        base = d.split('-')[0]
        path = os.path.join(res, d)
        if base in FILE_TYPES:
            for f in os.listdir(path):
                name = f.split('.')[0]
                defined[(base, name)] = name
        if base != 'values':
            continue
        for f in os.listdir(path):
            if not f.endswith('.xml'):
                continue
            try:
                tree = ET.parse(os.path.join(path, f))
            except ET.ParseError:
                continue
            for el in tree.getroot():
                name = el.get('name')
                if not name:
                    continue
                tag = el.tag
                if tag == 'item':
                    tag = el.get('type') or ''
                elif tag == 'declare-styleable':
                    for a in el:
                        if a.tag == 'attr' and a.get('name') and not a.get('name').startswith('android:'):
                            defined[('attr', a.get('name'))] = a.get('name')
                    continue
                elif tag in ('string-array', 'integer-array', 'array'):
                    tag = 'array'
                defined[(tag, name.replace('.', '_'))] = name

ids, public = [], []
for (kind, name), value in sorted(pinned.items(), key=lambda kv: kv[1]):
    if kind == 'anim':
        continue
    if kind == 'id':
        if ('id', name) not in defined:
            ids.append('  <item type="id" name="%s"/>' % name)
        public.append('  <public type="id" name="%s" id="0x%08x"/>' % (name, value))
        continue
    if (kind, name) not in defined:
        continue
    if kind == 'attr':
        value = 0x7f010000 | (value & 0xffff)
    public.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, defined[(kind, name)], value))

os.makedirs(os.path.join(out, 'values'), exist_ok=True)
head = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
with open(os.path.join(out, 'values', 'pinned_ids.xml'), 'w') as f:
    f.write(head + '\n'.join(ids) + '\n</resources>\n')
with open(os.path.join(out, 'values', 'pinned_public.xml'), 'w') as f:
    f.write(head + '\n'.join(public) + '\n</resources>\n')
