#!/usr/bin/env python3
"""Throw-away placeholder resources: one definition for every pinned (type, name) of PINS_TSV
(written by r2pins.py tsv) that RES_DIR does not define yet, plus a few unpinned new resources.
Usage: pin-placeholders.py PINS_TSV RES_DIR [TAG]
  TAG: write only the names of PINS_TSV, into values files named after TAG (for names added later)
Every file it writes starts with 'pin_' (values) or holds a pinned name, and is listed in RES_DIR/../pin-placeholders.list.
Styles: the R field ActivityLog_Comment is defined as style "ActivityLog.Comment" (R mangles '.' to '_'),
and public.xml must then name the dotted form; styles whose dotted prefix is no style get parent="".
"""
import os, re, shutil, struct, sys, zlib
from xml.sax.saxutils import escape

pins_tsv, res = sys.argv[1], sys.argv[2]
tag = sys.argv[3] if len(sys.argv) > 3 else ''
pins = [l.rstrip('\n').split('\t') for l in open(pins_tsv) if l.strip()]
written = []

def existing_names(res):
    have = set()
    for d in os.listdir(res):
        base = d.split('-')[0]
        for f in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, f)
            if base == 'values':
                if f.startswith('public'): continue
                txt = open(p, encoding='utf-8').read()
                for m in re.finditer(r'<(\w[\w-]*)\s[^>]*?name="([^"]+)"', txt):
                    tag, name = m.group(1), m.group(2)
                    t = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(tag, tag)
                    if tag == 'item':
                        tm = re.search(r'type="([^"]+)"', m.group(0)); t = tm.group(1) if tm else 'item'
                    have.add((t, name))
            else:
                have.add((base, f.split('.')[0]))
                # ids made by @+id in layouts/menus/navigation do not count: aapt v1 checks public.xml
                # before it reads those files ("Public symbol id/x declared here is not defined")
    return have

have = existing_names(res)
def put(rel, data, mode='w'):
    p = os.path.join(res, rel); os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, mode) as fh: fh.write(data)
    written.append(rel)

def png1x1():
    raw = b'\x00\xff\x00\x00\xff'
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', 1, 1, 8, 6, 0, 0, 0)) + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b'')

A = 'xmlns:android="http://schemas.android.com/apk/res/android"'
font_src = '/usr/share/fonts/truetype/dejavu/DejaVuSansMono-Bold.ttf'
values, attrs = [], []
style_names = {n.replace('_', '.') for t, n, _ in pins if t == 'style'}
for t, n, v in pins:
    name = n.replace('_', '.') if t == 'style' else n
    if (t, name) in have or (t, n) in have:
        continue
    if t == 'string':   values.append(f'    <string name="{n}">pin {n}</string>')
    elif t == 'color':  values.append(f'    <color name="{n}">#ff{int(v, 16) & 0xffffff:06x}</color>')
    elif t == 'dimen':  values.append(f'    <dimen name="{n}">{int(v, 16) & 0xff}dp</dimen>')
    elif t == 'bool':   values.append(f'    <bool name="{n}">true</bool>')
    elif t == 'id':     values.append(f'    <item type="id" name="{n}"/>')
    elif t == 'array':  values.append(f'    <string-array name="{n}"><item>{n} 1</item><item>{n} 2</item></string-array>')
    elif t == 'plurals':
        values.append(f'    <plurals name="{n}"><item quantity="one">%d {n}</item><item quantity="other">%d {n}s</item></plurals>')
    elif t == 'style':
        parent = '' if '.' in name and name.rsplit('.', 1)[0] in style_names else ' parent=""'
        values.append(f'    <style name="{name}"{parent}/>')
    elif t == 'attr':   attrs.append(n)
    elif t == 'drawable':
        put(f'drawable/{n}.xml', f'<shape {A} android:shape="rectangle"><solid android:color="#ff00ff00"/><size android:width="1dp" android:height="1dp"/></shape>\n')
    elif t == 'mipmap': put(f'mipmap/{n}.png', png1x1(), 'wb')
    elif t == 'menu':   put(f'menu/{n}.xml', f'<menu {A}><item android:id="@+id/pin_menu_item_{n}" android:title="{n}"/></menu>\n')
    elif t == 'raw':    put(f'raw/{n}.bin', f'raw {n}\n')
    elif t == 'xml':    put(f'xml/{n}.xml', f'<pin-placeholder name="{n}"/>\n')
    elif t == 'anim':   put(f'anim/{n}.xml', f'<alpha {A} android:fromAlpha="0" android:toAlpha="1" android:duration="100"/>\n')
    elif t == 'animator':
        put(f'animator/{n}.xml', f'<objectAnimator {A} android:propertyName="alpha" android:valueFrom="0" android:valueTo="1" android:valueType="floatType" android:duration="100"/>\n')
    elif t == 'transition':
        put(f'transition/{n}.xml', f'<transitionSet {A}><fade/></transitionSet>\n')
    elif t == 'font':
        p = os.path.join(res, 'font', n + '.ttf'); os.makedirs(os.path.dirname(p), exist_ok=True)
        shutil.copy(font_src, p); written.append(f'font/{n}.ttf')
    elif t == 'integer': values.append(f'    <integer name="{n}">1</integer>')
    elif t == 'layout': put(f'layout/{n}.xml', f'<FrameLayout {A} android:layout_width="match_parent" android:layout_height="match_parent"/>\n')
    elif t == 'interpolator': put(f'interpolator/{n}.xml', f'<linearInterpolator {A}/>\n')
    elif t == 'navigation':
        put(f'navigation/{n}.xml', f'<navigation {A} xmlns:app="http://schemas.android.com/apk/res-auto" android:id="@+id/pin_graph_{n}" app:startDestination="@id/pin_dest_{n}">\n'
                                   f'    <fragment android:id="@+id/pin_dest_{n}" android:name="androidx.fragment.app.Fragment" android:label="{n}"/>\n</navigation>\n')
    else:
        sys.exit(f'no placeholder rule for type {t}')

if attrs:
    body = '\n'.join(f'    <attr name="{a}" format="string|reference|color|dimension|boolean|integer|float"/>' for a in attrs)
    body += '\n    <declare-styleable name="PinPlaceholders{tag}">\n' + '\n'.join(f'        <attr name="{a}"/>' for a in attrs) + '\n    </declare-styleable>'
    put(f'values/pin_ph_attrs{tag}.xml', f'<?xml version="1.0" encoding="utf-8"?>\n<resources>\n{body}\n</resources>\n')

if tag:
    put(f'values/pin_ph_values{tag}.xml', '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(values) + '\n</resources>\n')
else:
    # unpinned new resources: 5 strings and 5 layouts the R pieces lack, and a probe layout that uses pinned ones
    for i in range(1, 6):
        values.append(f'    <string name="pin_new_string_{i}">new string {i}</string>')
        put(f'layout/pin_new_layout_{i}.xml', f'<LinearLayout {A} android:id="@+id/pin_new_root_{i}" android:layout_width="match_parent" android:layout_height="wrap_content">\n'
                                              f'    <TextView android:id="@+id/pin_new_text_{i}" android:layout_width="wrap_content" android:layout_height="wrap_content" android:text="@string/pin_new_string_{i}"/>\n</LinearLayout>\n')
    put('values/pin_ph_values.xml', '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(values) + '\n</resources>\n')

    def first(t):
        return next(n for tt, n, _ in pins if tt == t)
    probe = f'''<LinearLayout {A} android:id="@+id/pin_probe_root" android:orientation="vertical"
        android:layout_width="match_parent" android:layout_height="wrap_content">
        <TextView android:id="@id/{first('id')}" android:layout_width="wrap_content" android:layout_height="wrap_content"
            android:text="@string/{first('string')}" android:textColor="@color/{first('color')}"
            android:textSize="@dimen/{first('dimen')}" android:background="@drawable/{first('drawable')}"/>
        <TextView android:id="@+id/pin_probe_new_text" android:layout_width="wrap_content" android:layout_height="wrap_content"
            android:text="@string/pin_new_string_1"/>
    </LinearLayout>
    '''
    put('layout/pin_probe.xml', probe)
open(os.path.join(res, '..', 'pin-placeholders.list'), 'w').write('\n'.join(written) + '\n')
print(f'pin-placeholders: {len(values)} values, {len(attrs)} attrs, {len(written)} files', file=sys.stderr)
