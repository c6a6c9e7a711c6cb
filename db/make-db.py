#!/usr/bin/env python3
"""Builds the bundled database and the placeholder voices.

    python3 db/make-db.py

1. src/main/assets/chinaese.db from db/chinaese.sql; each Sheet9 row's WKS is then filled from
   db/strokes/<id>.html (the page with SvgTemplate's marks) in the form StrokePractice.loadHtml
   reads (a zip of it, hex-encoded).
2. src/main/assets/tracks/<voice>.mp3 for every voice the database names (and the few names the
   code builds itself): the same short tone each, encoded with lame. Needs lame on the path.
"""
import io
import math
import os
import re
import shutil
import sqlite3
import struct
import subprocess
import tempfile
import wave
import zipfile

HERE = os.path.dirname(os.path.abspath(__file__))
ASSETS = os.path.join(HERE, '..', 'src', 'main', 'assets')
DB = os.path.join(ASSETS, 'chinaese.db')
TRACKS = os.path.join(ASSETS, 'tracks')

# Voices the code plays under names that no column holds: FragmentFullPinYinTable plays "yi1"
# for the final "i".
EXTRA_VOICES = ['yi1']


def stroke_hex(path):
    page = open(path, encoding='utf-8').read()
    # loadHtml replaces HEAD and the doubled capitals with SvgTemplate's parts: a page starts with
    # HEAD and opens its n-th stroke with the n-th mark (AA, BB, ... ZZ without JJ, SS ... VV).
    marks = ''.join(re.findall(r'([A-Z])\1', page))
    assert page.startswith('HEAD') and 'HEAD' not in page[4:] and 'ABCDEFGHIKLMNOPQRWXYZ'.startswith(marks), path
    info = zipfile.ZipInfo('stroke.html', date_time=(1980, 1, 1, 0, 0, 0))
    info.compress_type = zipfile.ZIP_DEFLATED
    data = io.BytesIO()
    with zipfile.ZipFile(data, 'w') as archive:
        archive.writestr(info, page.encode('utf-8'))
    return data.getvalue().hex().upper()


def build_db():
    if os.path.exists(DB):
        os.remove(DB)
    con = sqlite3.connect(DB)
    with open(os.path.join(HERE, 'chinaese.sql'), encoding='utf-8') as sql:
        con.executescript(sql.read())
    strokes = os.path.join(HERE, 'strokes')
    for name in sorted(os.listdir(strokes)):
        row = int(os.path.splitext(name)[0])
        con.execute('UPDATE Sheet9 SET WKS = ? WHERE id = ?', (stroke_hex(os.path.join(strokes, name)), row))
    con.commit()
    con.execute('VACUUM')
    con.close()


def voices():
    con = sqlite3.connect(DB)
    names = set(EXTRA_VOICES)
    columns = [c[1] for c in con.execute('PRAGMA table_info(EN)')]
    for column in columns:
        if column.endswith('Voice') or column == 'pinyinOriginalInitialAndFinal':
            names.update(v for (v,) in con.execute('SELECT %s FROM EN WHERE %s IS NOT NULL' % (column, column)))
    # A lesson voice is played bare, with _CN (Chinese) and with _<language> (EN here).
    for (v,) in con.execute('SELECT DetailVoice FROM sentences WHERE DetailVoice IS NOT NULL'):
        names.update([v, v + '_CN', v + '_EN'])
    con.close()
    return sorted(names)


def tone_mp3():
    # 0.3 s of 660 Hz, 16 kHz mono, faded in and out; 8 kbit/s MP3.
    rate, seconds = 16000, 0.3
    count = int(rate * seconds)
    frames = b''.join(struct.pack('<h', int(8000 * min(1, i / 400, (count - i) / 400)
                                            * math.sin(2 * math.pi * 660 * i / rate))) for i in range(count))
    with tempfile.TemporaryDirectory() as tmp:
        wav = os.path.join(tmp, 'tone.wav')
        with wave.open(wav, 'wb') as out:
            out.setnchannels(1)
            out.setsampwidth(2)
            out.setframerate(rate)
            out.writeframes(frames)
        mp3 = os.path.join(tmp, 'tone.mp3')
        subprocess.run(['lame', '--quiet', '-m', 'm', '-b', '8', wav, mp3], check=True)
        return open(mp3, 'rb').read()


def build_tracks():
    if os.path.isdir(TRACKS):
        shutil.rmtree(TRACKS)
    os.makedirs(TRACKS)
    mp3 = tone_mp3()
    names = voices()
    for name in names:
        with open(os.path.join(TRACKS, name + '.mp3'), 'wb') as out:
            out.write(mp3)
    print('%s, %d tracks of %d bytes' % (os.path.relpath(DB), len(names), len(mp3)))


if __name__ == '__main__':
    build_db()
    build_tracks()
