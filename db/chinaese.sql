-- The bundled database chinaese.db (AppDataBase copies it to sample.db on first open).
-- Built by make-db.py: this script, then the Sheet9 stroke pages from strokes/<id>.html.
-- The four tables are exactly those of AppDataBase_Impl.createAllTables: Room validates their
-- names, columns, types and NOT NULL flags, and the file's user_version must be 6.
PRAGMA user_version = 6;

CREATE TABLE `sentences` (`id` INTEGER NOT NULL, `DetailVoice` TEXT, `DetailTextCN` TEXT, `DetailTranscriptionTextCN` TEXT, `DetailTextTR` TEXT, `DetailTranscriptionTextTR` TEXT, `DetailTextEN` TEXT, `DetailTranscriptionTextEN` TEXT, `DetailTextPT` TEXT, `DetailTranscriptionTextPT` TEXT, `DetailTextMY` TEXT, `DetailTranscriptionTextMY` TEXT, `DetailTextDE` TEXT, `DetailTranscriptionTextDE` TEXT, `DetailTextES` TEXT, `DetailTranscriptionTextES` TEXT, `DetailTextHI` TEXT, `DetailTranscriptionTextHI` TEXT, `DetailTextKO` TEXT, `DetailTranscriptionTextKO` TEXT, `DetailTextTH` TEXT, `DetailTranscriptionTextTH` TEXT, `DetailTextAR` TEXT, `DetailTranscriptionTextAR` TEXT, `DetailTextRU` TEXT, `DetailTranscriptionTextRU` TEXT, `DetailTextIN` TEXT, `DetailTranscriptionTextIN` TEXT, `DetailTextVI` TEXT, `DetailTranscriptionTextVI` TEXT, `DetailTextJP` TEXT, `DetailTranscriptionTextJP` TEXT, `DetailTextHK` TEXT, `DetailTranscriptionTextHK` TEXT, `DetailTextFR` TEXT, `DetailTranscriptionTextFR` TEXT, `DetailTextIT` TEXT, `DetailTranscriptionTextIT` TEXT, `DetailTextMS` TEXT, `DetailTranscriptionTextMS` TEXT, `Catalogue` TEXT, `CatalogueOrder` TEXT, PRIMARY KEY(`id`));
CREATE TABLE `EN` (`id` INTEGER NOT NULL, `pinyinOriginalCombination` TEXT, `pinyinOriginalInitialAndFinal` TEXT, `pinyinExample` TEXT, `pinyinExampleName` TEXT, `pinyinExampleTranslate` TEXT, `pinyinExampleTransliterate` TEXT, `pinyinExampleVoice` TEXT, `pinyinExamplePronunciationName` TEXT, `pinyinPronunciationSkill` TEXT, `pinyinTone1` TEXT, `pinyinTone1Voice` TEXT, `pinyinTone2Voice` TEXT, `pinyinTone3Voice` TEXT, `pinyinTone4Voice` TEXT, `pinyinTone1Example` TEXT, `pinyinTone1ExampleName` TEXT, `pinyinTone1ExampleTranslate` TEXT, `pinyinTone1ExampleTransliterate` TEXT, `pinyinTone1ExampleVoice` TEXT, `pinyinTone2` TEXT, `pinyinTone2Example` TEXT, `pinyinTone2ExampleName` TEXT, `pinyinTone2ExampleTranslate` TEXT, `pinyinTone2ExampleTransliterate` TEXT, `pinyinTone2ExampleVoice` TEXT, `pinyinTone3` TEXT, `pinyinTone3Example` TEXT, `pinyinTone3ExampleName` TEXT, `pinyinTone3ExampleTranslate` TEXT, `pinyinTone3ExampleTransliterate` TEXT, `pinyinTone3ExampleVoice` TEXT, `pinyinTone4` TEXT, `pinyinTone4Example` TEXT, `pinyinTone4ExampleName` TEXT, `pinyinTone4ExampleTranslate` TEXT, `pinyinTone4ExampleTransliterate` TEXT, `pinyinTone4ExampleVoice` TEXT, `pinyin1Final` TEXT, `pinyinFinal1Voice` TEXT, `pinyin2Final` TEXT, `pinyinFinal2Voice` TEXT, `pinyin3Final` TEXT, `pinyinFinal3Voice` TEXT, `pinyin4Final` TEXT, `pinyinFinal4Voice` TEXT, PRIMARY KEY(`id`));
CREATE TABLE `Sheet9` (`id` INTEGER NOT NULL, `WKS` TEXT, `BCK` TEXT, PRIMARY KEY(`id`));
CREATE TABLE `ClockInModel` (`id` INTEGER NOT NULL, `duration` TEXT, `reserve1` TEXT, `reserve2` TEXT, `reserve3` TEXT, `reserve4` TEXT, `reserve5` TEXT, `reserve6` TEXT, `reserve7` TEXT, `reserve8` TEXT, `reserve9` TEXT, `reserve10` TEXT, `reserve11` TEXT, `reserve12` TEXT, `reserve13` TEXT, `reserve14` TEXT, `reserve15` TEXT, `reserve16` TEXT, `reserve17` TEXT, PRIMARY KEY(`id`));

-- Lessons: Catalogue is a name of R.array.Catalogues / R.array.catalogues (and a string resource);
-- DetailVoice names tracks/<voice>.mp3, <voice>_CN.mp3 and <voice>_EN.mp3. DetailTextHK is the
-- traditional Chinese translation (language code TW); the other DetailTranscriptionText columns stay NULL.
INSERT INTO sentences (id, Catalogue, CatalogueOrder, DetailVoice, DetailTextCN, DetailTranscriptionTextCN,
    DetailTextEN, DetailTextHK, DetailTextJP, DetailTextKO, DetailTextFR, DetailTextDE,
    DetailTextES, DetailTextIT, DetailTextPT, DetailTextRU, DetailTextAR, DetailTextHI,
    DetailTextTH, DetailTextVI, DetailTextIN, DetailTextMS, DetailTextMY, DetailTextTR) VALUES
  (1, 'catalogue_greetings', '1', 'greetings_1', '你好', 'nǐ hǎo',
   'Hello', '你好', 'こんにちは', '안녕하세요', 'Bonjour', 'Hallo',
   'Hola', 'Ciao', 'Olá', 'Здравствуйте', 'مرحبا', 'नमस्ते',
   'สวัสดี', 'Xin chào', 'Halo', 'Helo', 'မင်္ဂလာပါ', 'Merhaba'),
  (2, 'catalogue_greetings', '2', 'greetings_2', '再见', 'zài jiàn',
   'Goodbye', '再見', 'さようなら', '안녕히 가세요', 'Au revoir', 'Auf Wiedersehen',
   'Adiós', 'Arrivederci', 'Adeus', 'До свидания', 'مع السلامة', 'अलविदा',
   'ลาก่อน', 'Tạm biệt', 'Selamat tinggal', 'Selamat tinggal', 'နောက်မှတွေ့မယ်', 'Hoşça kal'),
  (3, 'catalogue_courtesy', '1', 'courtesy_1', '谢谢', 'xiè xie',
   'Thank you', '謝謝', 'ありがとう', '감사합니다', 'Merci', 'Danke',
   'Gracias', 'Grazie', 'Obrigado', 'Спасибо', 'شكرا', 'धन्यवाद',
   'ขอบคุณ', 'Cảm ơn', 'Terima kasih', 'Terima kasih', 'ကျေးဇူးတင်ပါတယ်', 'Teşekkür ederim'),
  (4, 'catalogue_courtesy', '2', 'courtesy_2', '对不起', 'duì bu qǐ',
   'I am sorry', '對不起', 'すみません', '죄송합니다', 'Désolé', 'Entschuldigung',
   'Lo siento', 'Mi dispiace', 'Desculpe', 'Извините', 'آسف', 'मुझे माफ़ कीजिए',
   'ขอโทษ', 'Xin lỗi', 'Maaf', 'Maaf', 'တောင်းပန်ပါတယ်', 'Özür dilerim'),
  (5, 'catalogue_introductions', '1', 'introductions_1', '我叫李明', 'wǒ jiào Lǐ Míng',
   'My name is Li Ming', '我叫李明', '私の名前は李明です', '제 이름은 리밍입니다', 'Je m''appelle Li Ming', 'Ich heiße Li Ming',
   'Me llamo Li Ming', 'Mi chiamo Li Ming', 'Meu nome é Li Ming', 'Меня зовут Ли Мин', 'اسمي لي مينغ', 'मेरा नाम ली मिंग है',
   'ฉันชื่อหลี่หมิง', 'Tôi tên là Lý Minh', 'Nama saya Li Ming', 'Nama saya Li Ming', 'ကျွန်တော့်နာမည် လီမင်း ပါ', 'Benim adım Li Ming'),
  (6, 'catalogue_introductions', '2', 'introductions_2', '很高兴认识你', 'hěn gāo xìng rèn shi nǐ',
   'Nice to meet you', '很高興認識你', 'はじめまして', '만나서 반갑습니다', 'Enchanté', 'Freut mich, Sie kennenzulernen',
   'Mucho gusto', 'Piacere di conoscerti', 'Prazer em conhecê-lo', 'Приятно познакомиться', 'تشرفت بمعرفتك', 'आपसे मिलकर खुशी हुई',
   'ยินดีที่ได้รู้จัก', 'Rất vui được gặp bạn', 'Senang bertemu dengan Anda', 'Selamat berkenalan', 'တွေ့ရတာ ဝမ်းသာပါတယ်', 'Tanıştığımıza memnun oldum'),
  (7, 'catalogue_shopping', '1', 'shopping_1', '这个多少钱？', 'zhè ge duō shao qián?',
   'How much is this?', '這個多少錢？', 'これはいくらですか？', '이거 얼마예요?', 'Combien ça coûte ?', 'Wie viel kostet das?',
   '¿Cuánto cuesta esto?', 'Quanto costa questo?', 'Quanto custa isto?', 'Сколько это стоит?', 'بكم هذا؟', 'यह कितने का है?',
   'อันนี้ราคาเท่าไหร่', 'Cái này bao nhiêu tiền?', 'Berapa harganya ini?', 'Berapa harga ini?', 'ဒါ ဘယ်လောက်လဲ', 'Bu ne kadar?'),
  (8, 'catalogue_shopping', '2', 'shopping_2', '太贵了', 'tài guì le',
   'It is too expensive', '太貴了', '高すぎます', '너무 비싸요', 'C''est trop cher', 'Das ist zu teuer',
   'Es demasiado caro', 'È troppo caro', 'É caro demais', 'Слишком дорого', 'هذا غالٍ جدا', 'यह बहुत महंगा है',
   'แพงเกินไป', 'Đắt quá', 'Terlalu mahal', 'Terlalu mahal', 'ဈေးကြီးလွန်းတယ်', 'Çok pahalı'),
  (9, 'catalogue_directions', '1', 'directions_1', '洗手间在哪里？', 'xǐ shǒu jiān zài nǎ lǐ?',
   'Where is the restroom?', '洗手間在哪裡？', 'トイレはどこですか？', '화장실이 어디예요?', 'Où sont les toilettes ?', 'Wo ist die Toilette?',
   '¿Dónde está el baño?', 'Dov''è il bagno?', 'Onde fica o banheiro?', 'Где туалет?', 'أين الحمام؟', 'शौचालय कहाँ है?',
   'ห้องน้ำอยู่ที่ไหน', 'Nhà vệ sinh ở đâu?', 'Di mana toilet?', 'Di mana tandas?', 'အိမ်သာ ဘယ်မှာလဲ', 'Tuvalet nerede?'),
  (10, 'catalogue_directions', '2', 'directions_2', '一直往前走', 'yì zhí wǎng qián zǒu',
   'Go straight ahead', '一直往前走', 'まっすぐ行ってください', '앞으로 쭉 가세요', 'Allez tout droit', 'Gehen Sie geradeaus',
   'Siga todo recto', 'Vada sempre dritto', 'Siga em frente', 'Идите прямо', 'امشِ إلى الأمام مباشرة', 'सीधे आगे जाइए',
   'ตรงไปเรื่อยๆ', 'Đi thẳng về phía trước', 'Jalan terus ke depan', 'Jalan terus ke hadapan', 'ရှေ့တည့်တည့် သွားပါ', 'Dümdüz ilerleyin'),
  (11, 'catalogue_dining', '1', 'dining_1', '请给我菜单', 'qǐng gěi wǒ cài dān',
   'The menu, please', '請給我菜單', 'メニューをください', '메뉴판 주세요', 'La carte, s''il vous plaît', 'Die Speisekarte, bitte',
   'La carta, por favor', 'Il menù, per favore', 'O cardápio, por favor', 'Меню, пожалуйста', 'القائمة من فضلك', 'कृपया मेन्यू दीजिए',
   'ขอเมนูหน่อย', 'Cho tôi xem thực đơn', 'Tolong minta menunya', 'Tolong beri saya menu', 'မီနူး ပေးပါ', 'Menüyü alabilir miyim?'),
  (12, 'catalogue_dining', '2', 'dining_2', '买单', 'mǎi dān',
   'The bill, please', '埋單', 'お会計をお願いします', '계산서 주세요', 'L''addition, s''il vous plaît', 'Die Rechnung, bitte',
   'La cuenta, por favor', 'Il conto, per favore', 'A conta, por favor', 'Счёт, пожалуйста', 'الحساب من فضلك', 'बिल दीजिए',
   'เช็คบิลด้วย', 'Tính tiền', 'Minta bonnya', 'Minta bil', 'ငွေရှင်းမယ်', 'Hesap lütfen'),
  (13, 'catalogue_time', '1', 'time_1', '现在几点？', 'xiàn zài jǐ diǎn?',
   'What time is it?', '現在幾點？', '今何時ですか？', '지금 몇 시예요?', 'Quelle heure est-il ?', 'Wie spät ist es?',
   '¿Qué hora es?', 'Che ore sono?', 'Que horas são?', 'Который час?', 'كم الساعة الآن؟', 'अभी कितने बजे हैं?',
   'ตอนนี้กี่โมงแล้ว', 'Bây giờ là mấy giờ?', 'Jam berapa sekarang?', 'Pukul berapa sekarang?', 'အခု ဘယ်နှစ်နာရီ ရှိပြီလဲ', 'Saat kaç?'),
  (14, 'catalogue_time', '2', 'time_2', '今天星期几？', 'jīn tiān xīng qī jǐ?',
   'What day is it today?', '今天星期幾？', '今日は何曜日ですか？', '오늘 무슨 요일이에요?', 'Quel jour sommes-nous ?', 'Welcher Tag ist heute?',
   '¿Qué día es hoy?', 'Che giorno è oggi?', 'Que dia é hoje?', 'Какой сегодня день?', 'أي يوم هو اليوم؟', 'आज कौन सा दिन है?',
   'วันนี้วันอะไร', 'Hôm nay là thứ mấy?', 'Hari ini hari apa?', 'Hari ini hari apa?', 'ဒီနေ့ ဘာနေ့လဲ', 'Bugün günlerden ne?'),
  (15, 'catalogue_transport', '1', 'transport_1', '我要去机场', 'wǒ yào qù jī chǎng',
   'I want to go to the airport', '我要去機場', '空港に行きたいです', '공항에 가고 싶어요', 'Je voudrais aller à l''aéroport', 'Ich möchte zum Flughafen',
   'Quiero ir al aeropuerto', 'Voglio andare all''aeroporto', 'Quero ir ao aeroporto', 'Я хочу поехать в аэропорт', 'أريد الذهاب إلى المطار', 'मुझे हवाई अड्डे जाना है',
   'ฉันอยากไปสนามบิน', 'Tôi muốn đi sân bay', 'Saya mau ke bandara', 'Saya mahu ke lapangan terbang', 'လေဆိပ်ကို သွားချင်ပါတယ်', 'Havalimanına gitmek istiyorum'),
  (16, 'catalogue_transport', '2', 'transport_2', '请在这里停车', 'qǐng zài zhè lǐ tíng chē',
   'Please stop here', '請在這裡停車', 'ここで止めてください', '여기서 세워 주세요', 'Arrêtez-vous ici, s''il vous plaît', 'Bitte halten Sie hier',
   'Pare aquí, por favor', 'Si fermi qui, per favore', 'Pare aqui, por favor', 'Остановите здесь, пожалуйста', 'توقف هنا من فضلك', 'कृपया यहाँ रोकिए',
   'กรุณาจอดตรงนี้', 'Làm ơn dừng ở đây', 'Tolong berhenti di sini', 'Tolong berhenti di sini', 'ဒီမှာ ရပ်ပေးပါ', 'Lütfen burada durun');

-- Initials and finals (pinyinOriginalInitialAndFinal): one example each. The pronunciation name is a
-- string resource, and so is <pinyinExampleName>_pinyin; the sound itself is tracks/<initial or final>.mp3.
INSERT INTO EN (id, pinyinOriginalInitialAndFinal, pinyinExample, pinyinExampleName, pinyinExampleTranslate,
    pinyinExampleTransliterate, pinyinExampleVoice, pinyinExamplePronunciationName, pinyinPronunciationSkill) VALUES
  (1, 'b', '爸爸', 'dad', 'dad', 'bà ba', 'ba4_ex', 'pinyin_pronunciation_b',
   'Close the lips, then open them with a light puff of air.'),
  (2, 'm', '妈妈', 'mom', 'mom', 'mā ma', 'ma1_ex', 'pinyin_pronunciation_m',
   'Close the lips and let the sound out through the nose.'),
  (3, 'a', '八月', 'august', 'august', 'bā yuè', 'ba1_ex', 'pinyin_pronunciation_a',
   'Open the mouth wide with the tongue low.'),
  (4, 'o', '伯伯', 'uncle', 'uncle', 'bó bo', 'bo2_ex', 'pinyin_pronunciation_o',
   'Round the lips with the tongue drawn back.'),
  (5, 'i', '米饭', 'rice', 'rice', 'mǐ fàn', 'mi3_ex', 'pinyin_pronunciation_i',
   'Spread the lips with the tongue high and forward.'),
  (6, 'u', '木头', 'wood', 'wood', 'mù tou', 'mu4_ex', 'pinyin_pronunciation_u',
   'Round the lips tightly with the tongue high and back.'),
  (7, 'ai', '白色', 'white', 'white', 'bái sè', 'bai2_ex', 'pinyin_pronunciation_ai',
   'Start at a and glide toward i.'),
  (8, 'ei', '北京', 'beijing', 'beijing', 'běi jīng', 'bei3_ex', 'pinyin_pronunciation_ei',
   'Start at e and glide toward i.'),
  (22, 'an', '馒头', 'steamed_bun', 'steamed_bun', 'mán tou', 'man2_ex', 'pinyin_pronunciation_an',
   'Start at a and close on n with the tongue tip on the upper gums.'),
  (23, 'en', '本子', 'notebook', 'notebook', 'běn zi', 'ben3_ex', 'pinyin_pronunciation_en',
   'Say a short, relaxed e and close on n with the tongue tip on the upper gums.');

-- Syllables: pinyinOriginalCombination is the syllable without tone. Each tone it has gets the marked
-- syllable and its voice (<syllable><tone>), the marked final and the final's voice (<final><tone>), and
-- an example word: name and translate are a key shown as string <key>_pinyin, the voice <syllable><tone>_ex.

INSERT INTO EN (id, pinyinOriginalCombination) VALUES (9, 'ba');
UPDATE EN SET pinyinTone1 = 'bā', pinyinTone1Voice = 'ba1', pinyin1Final = 'ā', pinyinFinal1Voice = 'a1',
    pinyinTone1Example = '八月', pinyinTone1ExampleName = 'august', pinyinTone1ExampleTranslate = 'august',
    pinyinTone1ExampleTransliterate = 'bā yuè', pinyinTone1ExampleVoice = 'ba1_ex' WHERE id = 9;
UPDATE EN SET pinyinTone2 = 'bá', pinyinTone2Voice = 'ba2', pinyin2Final = 'á', pinyinFinal2Voice = 'a2',
    pinyinTone2Example = '拔河', pinyinTone2ExampleName = 'tug_of_war', pinyinTone2ExampleTranslate = 'tug_of_war',
    pinyinTone2ExampleTransliterate = 'bá hé', pinyinTone2ExampleVoice = 'ba2_ex' WHERE id = 9;
UPDATE EN SET pinyinTone3 = 'bǎ', pinyinTone3Voice = 'ba3', pinyin3Final = 'ǎ', pinyinFinal3Voice = 'a3',
    pinyinTone3Example = '把手', pinyinTone3ExampleName = 'handle', pinyinTone3ExampleTranslate = 'handle',
    pinyinTone3ExampleTransliterate = 'bǎ shǒu', pinyinTone3ExampleVoice = 'ba3_ex' WHERE id = 9;
UPDATE EN SET pinyinTone4 = 'bà', pinyinTone4Voice = 'ba4', pinyin4Final = 'à', pinyinFinal4Voice = 'a4',
    pinyinTone4Example = '爸爸', pinyinTone4ExampleName = 'dad', pinyinTone4ExampleTranslate = 'dad',
    pinyinTone4ExampleTransliterate = 'bà ba', pinyinTone4ExampleVoice = 'ba4_ex' WHERE id = 9;

INSERT INTO EN (id, pinyinOriginalCombination) VALUES (10, 'bo');
UPDATE EN SET pinyinTone1 = 'bō', pinyinTone1Voice = 'bo1', pinyin1Final = 'ō', pinyinFinal1Voice = 'o1',
    pinyinTone1Example = '玻璃', pinyinTone1ExampleName = 'glass', pinyinTone1ExampleTranslate = 'glass',
    pinyinTone1ExampleTransliterate = 'bō li', pinyinTone1ExampleVoice = 'bo1_ex' WHERE id = 10;
UPDATE EN SET pinyinTone2 = 'bó', pinyinTone2Voice = 'bo2', pinyin2Final = 'ó', pinyinFinal2Voice = 'o2',
    pinyinTone2Example = '伯伯', pinyinTone2ExampleName = 'uncle', pinyinTone2ExampleTranslate = 'uncle',
    pinyinTone2ExampleTransliterate = 'bó bo', pinyinTone2ExampleVoice = 'bo2_ex' WHERE id = 10;
UPDATE EN SET pinyinTone3 = 'bǒ', pinyinTone3Voice = 'bo3', pinyin3Final = 'ǒ', pinyinFinal3Voice = 'o3',
    pinyinTone3Example = '跛脚', pinyinTone3ExampleName = 'lame', pinyinTone3ExampleTranslate = 'lame',
    pinyinTone3ExampleTransliterate = 'bǒ jiǎo', pinyinTone3ExampleVoice = 'bo3_ex' WHERE id = 10;
UPDATE EN SET pinyinTone4 = 'bò', pinyinTone4Voice = 'bo4', pinyin4Final = 'ò', pinyinFinal4Voice = 'o4',
    pinyinTone4Example = '薄荷', pinyinTone4ExampleName = 'mint', pinyinTone4ExampleTranslate = 'mint',
    pinyinTone4ExampleTransliterate = 'bò he', pinyinTone4ExampleVoice = 'bo4_ex' WHERE id = 10;

INSERT INTO EN (id, pinyinOriginalCombination) VALUES (11, 'bi');
UPDATE EN SET pinyinTone1 = 'bī', pinyinTone1Voice = 'bi1', pinyin1Final = 'ī', pinyinFinal1Voice = 'i1',
    pinyinTone1Example = '逼迫', pinyinTone1ExampleName = 'to_force', pinyinTone1ExampleTranslate = 'to_force',
    pinyinTone1ExampleTransliterate = 'bī pò', pinyinTone1ExampleVoice = 'bi1_ex' WHERE id = 11;
UPDATE EN SET pinyinTone2 = 'bí', pinyinTone2Voice = 'bi2', pinyin2Final = 'í', pinyinFinal2Voice = 'i2',
    pinyinTone2Example = '鼻子', pinyinTone2ExampleName = 'nose', pinyinTone2ExampleTranslate = 'nose',
    pinyinTone2ExampleTransliterate = 'bí zi', pinyinTone2ExampleVoice = 'bi2_ex' WHERE id = 11;
UPDATE EN SET pinyinTone3 = 'bǐ', pinyinTone3Voice = 'bi3', pinyin3Final = 'ǐ', pinyinFinal3Voice = 'i3',
    pinyinTone3Example = '笔记', pinyinTone3ExampleName = 'notes', pinyinTone3ExampleTranslate = 'notes',
    pinyinTone3ExampleTransliterate = 'bǐ jì', pinyinTone3ExampleVoice = 'bi3_ex' WHERE id = 11;
UPDATE EN SET pinyinTone4 = 'bì', pinyinTone4Voice = 'bi4', pinyin4Final = 'ì', pinyinFinal4Voice = 'i4',
    pinyinTone4Example = '毕业', pinyinTone4ExampleName = 'graduate', pinyinTone4ExampleTranslate = 'graduate',
    pinyinTone4ExampleTransliterate = 'bì yè', pinyinTone4ExampleVoice = 'bi4_ex' WHERE id = 11;

INSERT INTO EN (id, pinyinOriginalCombination) VALUES (12, 'bu');
UPDATE EN SET pinyinTone3 = 'bǔ', pinyinTone3Voice = 'bu3', pinyin3Final = 'ǔ', pinyinFinal3Voice = 'u3',
    pinyinTone3Example = '补充', pinyinTone3ExampleName = 'to_add', pinyinTone3ExampleTranslate = 'to_add',
    pinyinTone3ExampleTransliterate = 'bǔ chōng', pinyinTone3ExampleVoice = 'bu3_ex' WHERE id = 12;
UPDATE EN SET pinyinTone4 = 'bù', pinyinTone4Voice = 'bu4', pinyin4Final = 'ù', pinyinFinal4Voice = 'u4',
    pinyinTone4Example = '布鞋', pinyinTone4ExampleName = 'cloth_shoes', pinyinTone4ExampleTranslate = 'cloth_shoes',
    pinyinTone4ExampleTransliterate = 'bù xié', pinyinTone4ExampleVoice = 'bu4_ex' WHERE id = 12;

INSERT INTO EN (id, pinyinOriginalCombination) VALUES (13, 'bai');
UPDATE EN SET pinyinTone1 = 'bāi', pinyinTone1Voice = 'bai1', pinyin1Final = 'āi', pinyinFinal1Voice = 'ai1',
    pinyinTone1Example = '掰开', pinyinTone1ExampleName = 'break_apart', pinyinTone1ExampleTranslate = 'break_apart',
    pinyinTone1ExampleTransliterate = 'bāi kāi', pinyinTone1ExampleVoice = 'bai1_ex' WHERE id = 13;
UPDATE EN SET pinyinTone2 = 'bái', pinyinTone2Voice = 'bai2', pinyin2Final = 'ái', pinyinFinal2Voice = 'ai2',
    pinyinTone2Example = '白色', pinyinTone2ExampleName = 'white', pinyinTone2ExampleTranslate = 'white',
    pinyinTone2ExampleTransliterate = 'bái sè', pinyinTone2ExampleVoice = 'bai2_ex' WHERE id = 13;
UPDATE EN SET pinyinTone3 = 'bǎi', pinyinTone3Voice = 'bai3', pinyin3Final = 'ǎi', pinyinFinal3Voice = 'ai3',
    pinyinTone3Example = '百货', pinyinTone3ExampleName = 'merchandise', pinyinTone3ExampleTranslate = 'merchandise',
    pinyinTone3ExampleTransliterate = 'bǎi huò', pinyinTone3ExampleVoice = 'bai3_ex' WHERE id = 13;
UPDATE EN SET pinyinTone4 = 'bài', pinyinTone4Voice = 'bai4', pinyin4Final = 'ài', pinyinFinal4Voice = 'ai4',
    pinyinTone4Example = '拜年', pinyinTone4ExampleName = 'new_year_call', pinyinTone4ExampleTranslate = 'new_year_call',
    pinyinTone4ExampleTransliterate = 'bài nián', pinyinTone4ExampleVoice = 'bai4_ex' WHERE id = 13;

INSERT INTO EN (id, pinyinOriginalCombination) VALUES (14, 'bei');
UPDATE EN SET pinyinTone1 = 'bēi', pinyinTone1Voice = 'bei1', pinyin1Final = 'ēi', pinyinFinal1Voice = 'ei1',
    pinyinTone1Example = '杯子', pinyinTone1ExampleName = 'cup', pinyinTone1ExampleTranslate = 'cup',
    pinyinTone1ExampleTransliterate = 'bēi zi', pinyinTone1ExampleVoice = 'bei1_ex' WHERE id = 14;
UPDATE EN SET pinyinTone3 = 'běi', pinyinTone3Voice = 'bei3', pinyin3Final = 'ěi', pinyinFinal3Voice = 'ei3',
    pinyinTone3Example = '北京', pinyinTone3ExampleName = 'beijing', pinyinTone3ExampleTranslate = 'beijing',
    pinyinTone3ExampleTransliterate = 'běi jīng', pinyinTone3ExampleVoice = 'bei3_ex' WHERE id = 14;
UPDATE EN SET pinyinTone4 = 'bèi', pinyinTone4Voice = 'bei4', pinyin4Final = 'èi', pinyinFinal4Voice = 'ei4',
    pinyinTone4Example = '被子', pinyinTone4ExampleName = 'quilt', pinyinTone4ExampleTranslate = 'quilt',
    pinyinTone4ExampleTransliterate = 'bèi zi', pinyinTone4ExampleVoice = 'bei4_ex' WHERE id = 14;

INSERT INTO EN (id, pinyinOriginalCombination) VALUES (15, 'ma');
UPDATE EN SET pinyinTone1 = 'mā', pinyinTone1Voice = 'ma1', pinyin1Final = 'ā', pinyinFinal1Voice = 'a1',
    pinyinTone1Example = '妈妈', pinyinTone1ExampleName = 'mom', pinyinTone1ExampleTranslate = 'mom',
    pinyinTone1ExampleTransliterate = 'mā ma', pinyinTone1ExampleVoice = 'ma1_ex' WHERE id = 15;
UPDATE EN SET pinyinTone2 = 'má', pinyinTone2Voice = 'ma2', pinyin2Final = 'á', pinyinFinal2Voice = 'a2',
    pinyinTone2Example = '麻烦', pinyinTone2ExampleName = 'trouble', pinyinTone2ExampleTranslate = 'trouble',
    pinyinTone2ExampleTransliterate = 'má fan', pinyinTone2ExampleVoice = 'ma2_ex' WHERE id = 15;
UPDATE EN SET pinyinTone3 = 'mǎ', pinyinTone3Voice = 'ma3', pinyin3Final = 'ǎ', pinyinFinal3Voice = 'a3',
    pinyinTone3Example = '马路', pinyinTone3ExampleName = 'road', pinyinTone3ExampleTranslate = 'road',
    pinyinTone3ExampleTransliterate = 'mǎ lù', pinyinTone3ExampleVoice = 'ma3_ex' WHERE id = 15;
UPDATE EN SET pinyinTone4 = 'mà', pinyinTone4Voice = 'ma4', pinyin4Final = 'à', pinyinFinal4Voice = 'a4',
    pinyinTone4Example = '骂人', pinyinTone4ExampleName = 'scold', pinyinTone4ExampleTranslate = 'scold',
    pinyinTone4ExampleTransliterate = 'mà rén', pinyinTone4ExampleVoice = 'ma4_ex' WHERE id = 15;

INSERT INTO EN (id, pinyinOriginalCombination) VALUES (16, 'mo');
UPDATE EN SET pinyinTone1 = 'mō', pinyinTone1Voice = 'mo1', pinyin1Final = 'ō', pinyinFinal1Voice = 'o1',
    pinyinTone1Example = '摸索', pinyinTone1ExampleName = 'grope', pinyinTone1ExampleTranslate = 'grope',
    pinyinTone1ExampleTransliterate = 'mō suǒ', pinyinTone1ExampleVoice = 'mo1_ex' WHERE id = 16;
UPDATE EN SET pinyinTone2 = 'mó', pinyinTone2Voice = 'mo2', pinyin2Final = 'ó', pinyinFinal2Voice = 'o2',
    pinyinTone2Example = '蘑菇', pinyinTone2ExampleName = 'mushroom', pinyinTone2ExampleTranslate = 'mushroom',
    pinyinTone2ExampleTransliterate = 'mó gu', pinyinTone2ExampleVoice = 'mo2_ex' WHERE id = 16;
UPDATE EN SET pinyinTone3 = 'mǒ', pinyinTone3Voice = 'mo3', pinyin3Final = 'ǒ', pinyinFinal3Voice = 'o3',
    pinyinTone3Example = '抹杀', pinyinTone3ExampleName = 'obliterate', pinyinTone3ExampleTranslate = 'obliterate',
    pinyinTone3ExampleTransliterate = 'mǒ shā', pinyinTone3ExampleVoice = 'mo3_ex' WHERE id = 16;
UPDATE EN SET pinyinTone4 = 'mò', pinyinTone4Voice = 'mo4', pinyin4Final = 'ò', pinyinFinal4Voice = 'o4',
    pinyinTone4Example = '墨水', pinyinTone4ExampleName = 'ink', pinyinTone4ExampleTranslate = 'ink',
    pinyinTone4ExampleTransliterate = 'mò shuǐ', pinyinTone4ExampleVoice = 'mo4_ex' WHERE id = 16;

INSERT INTO EN (id, pinyinOriginalCombination) VALUES (17, 'mi');
UPDATE EN SET pinyinTone1 = 'mī', pinyinTone1Voice = 'mi1', pinyin1Final = 'ī', pinyinFinal1Voice = 'i1',
    pinyinTone1Example = '眯眼', pinyinTone1ExampleName = 'squint', pinyinTone1ExampleTranslate = 'squint',
    pinyinTone1ExampleTransliterate = 'mī yǎn', pinyinTone1ExampleVoice = 'mi1_ex' WHERE id = 17;
UPDATE EN SET pinyinTone2 = 'mí', pinyinTone2Voice = 'mi2', pinyin2Final = 'í', pinyinFinal2Voice = 'i2',
    pinyinTone2Example = '谜语', pinyinTone2ExampleName = 'riddle', pinyinTone2ExampleTranslate = 'riddle',
    pinyinTone2ExampleTransliterate = 'mí yǔ', pinyinTone2ExampleVoice = 'mi2_ex' WHERE id = 17;
UPDATE EN SET pinyinTone3 = 'mǐ', pinyinTone3Voice = 'mi3', pinyin3Final = 'ǐ', pinyinFinal3Voice = 'i3',
    pinyinTone3Example = '米饭', pinyinTone3ExampleName = 'rice', pinyinTone3ExampleTranslate = 'rice',
    pinyinTone3ExampleTransliterate = 'mǐ fàn', pinyinTone3ExampleVoice = 'mi3_ex' WHERE id = 17;
UPDATE EN SET pinyinTone4 = 'mì', pinyinTone4Voice = 'mi4', pinyin4Final = 'ì', pinyinFinal4Voice = 'i4',
    pinyinTone4Example = '蜜蜂', pinyinTone4ExampleName = 'bee', pinyinTone4ExampleTranslate = 'bee',
    pinyinTone4ExampleTransliterate = 'mì fēng', pinyinTone4ExampleVoice = 'mi4_ex' WHERE id = 17;

INSERT INTO EN (id, pinyinOriginalCombination) VALUES (18, 'mu');
UPDATE EN SET pinyinTone2 = 'mú', pinyinTone2Voice = 'mu2', pinyin2Final = 'ú', pinyinFinal2Voice = 'u2',
    pinyinTone2Example = '模样', pinyinTone2ExampleName = 'appearance', pinyinTone2ExampleTranslate = 'appearance',
    pinyinTone2ExampleTransliterate = 'mú yàng', pinyinTone2ExampleVoice = 'mu2_ex' WHERE id = 18;
UPDATE EN SET pinyinTone3 = 'mǔ', pinyinTone3Voice = 'mu3', pinyin3Final = 'ǔ', pinyinFinal3Voice = 'u3',
    pinyinTone3Example = '母亲', pinyinTone3ExampleName = 'mother', pinyinTone3ExampleTranslate = 'mother',
    pinyinTone3ExampleTransliterate = 'mǔ qīn', pinyinTone3ExampleVoice = 'mu3_ex' WHERE id = 18;
UPDATE EN SET pinyinTone4 = 'mù', pinyinTone4Voice = 'mu4', pinyin4Final = 'ù', pinyinFinal4Voice = 'u4',
    pinyinTone4Example = '木头', pinyinTone4ExampleName = 'wood', pinyinTone4ExampleTranslate = 'wood',
    pinyinTone4ExampleTransliterate = 'mù tou', pinyinTone4ExampleVoice = 'mu4_ex' WHERE id = 18;

INSERT INTO EN (id, pinyinOriginalCombination) VALUES (19, 'mai');
UPDATE EN SET pinyinTone2 = 'mái', pinyinTone2Voice = 'mai2', pinyin2Final = 'ái', pinyinFinal2Voice = 'ai2',
    pinyinTone2Example = '埋葬', pinyinTone2ExampleName = 'bury', pinyinTone2ExampleTranslate = 'bury',
    pinyinTone2ExampleTransliterate = 'mái zàng', pinyinTone2ExampleVoice = 'mai2_ex' WHERE id = 19;
UPDATE EN SET pinyinTone3 = 'mǎi', pinyinTone3Voice = 'mai3', pinyin3Final = 'ǎi', pinyinFinal3Voice = 'ai3',
    pinyinTone3Example = '买菜', pinyinTone3ExampleName = 'buy_groceries', pinyinTone3ExampleTranslate = 'buy_groceries',
    pinyinTone3ExampleTransliterate = 'mǎi cài', pinyinTone3ExampleVoice = 'mai3_ex' WHERE id = 19;
UPDATE EN SET pinyinTone4 = 'mài', pinyinTone4Voice = 'mai4', pinyin4Final = 'ài', pinyinFinal4Voice = 'ai4',
    pinyinTone4Example = '卖票', pinyinTone4ExampleName = 'sell_tickets', pinyinTone4ExampleTranslate = 'sell_tickets',
    pinyinTone4ExampleTransliterate = 'mài piào', pinyinTone4ExampleVoice = 'mai4_ex' WHERE id = 19;

INSERT INTO EN (id, pinyinOriginalCombination) VALUES (20, 'mei');
UPDATE EN SET pinyinTone2 = 'méi', pinyinTone2Voice = 'mei2', pinyin2Final = 'éi', pinyinFinal2Voice = 'ei2',
    pinyinTone2Example = '没有', pinyinTone2ExampleName = 'not_have', pinyinTone2ExampleTranslate = 'not_have',
    pinyinTone2ExampleTransliterate = 'méi yǒu', pinyinTone2ExampleVoice = 'mei2_ex' WHERE id = 20;
UPDATE EN SET pinyinTone3 = 'měi', pinyinTone3Voice = 'mei3', pinyin3Final = 'ěi', pinyinFinal3Voice = 'ei3',
    pinyinTone3Example = '美丽', pinyinTone3ExampleName = 'beautiful', pinyinTone3ExampleTranslate = 'beautiful',
    pinyinTone3ExampleTransliterate = 'měi lì', pinyinTone3ExampleVoice = 'mei3_ex' WHERE id = 20;
UPDATE EN SET pinyinTone4 = 'mèi', pinyinTone4Voice = 'mei4', pinyin4Final = 'èi', pinyinFinal4Voice = 'ei4',
    pinyinTone4Example = '妹妹', pinyinTone4ExampleName = 'younger_sister', pinyinTone4ExampleTranslate = 'younger_sister',
    pinyinTone4ExampleTransliterate = 'mèi mei', pinyinTone4ExampleVoice = 'mei4_ex' WHERE id = 20;

INSERT INTO EN (id, pinyinOriginalCombination) VALUES (24, 'ban');
UPDATE EN SET pinyinTone1 = 'bān', pinyinTone1Voice = 'ban1', pinyin1Final = 'ān', pinyinFinal1Voice = 'an1',
    pinyinTone1Example = '班级', pinyinTone1ExampleName = 'class', pinyinTone1ExampleTranslate = 'class',
    pinyinTone1ExampleTransliterate = 'bān jí', pinyinTone1ExampleVoice = 'ban1_ex' WHERE id = 24;
UPDATE EN SET pinyinTone3 = 'bǎn', pinyinTone3Voice = 'ban3', pinyin3Final = 'ǎn', pinyinFinal3Voice = 'an3',
    pinyinTone3Example = '板凳', pinyinTone3ExampleName = 'stool', pinyinTone3ExampleTranslate = 'stool',
    pinyinTone3ExampleTransliterate = 'bǎn dèng', pinyinTone3ExampleVoice = 'ban3_ex' WHERE id = 24;
UPDATE EN SET pinyinTone4 = 'bàn', pinyinTone4Voice = 'ban4', pinyin4Final = 'àn', pinyinFinal4Voice = 'an4',
    pinyinTone4Example = '半天', pinyinTone4ExampleName = 'half_day', pinyinTone4ExampleTranslate = 'half_day',
    pinyinTone4ExampleTransliterate = 'bàn tiān', pinyinTone4ExampleVoice = 'ban4_ex' WHERE id = 24;

INSERT INTO EN (id, pinyinOriginalCombination) VALUES (25, 'ben');
UPDATE EN SET pinyinTone1 = 'bēn', pinyinTone1Voice = 'ben1', pinyin1Final = 'ēn', pinyinFinal1Voice = 'en1',
    pinyinTone1Example = '奔跑', pinyinTone1ExampleName = 'to_run', pinyinTone1ExampleTranslate = 'to_run',
    pinyinTone1ExampleTransliterate = 'bēn pǎo', pinyinTone1ExampleVoice = 'ben1_ex' WHERE id = 25;
UPDATE EN SET pinyinTone3 = 'běn', pinyinTone3Voice = 'ben3', pinyin3Final = 'ěn', pinyinFinal3Voice = 'en3',
    pinyinTone3Example = '本子', pinyinTone3ExampleName = 'notebook', pinyinTone3ExampleTranslate = 'notebook',
    pinyinTone3ExampleTransliterate = 'běn zi', pinyinTone3ExampleVoice = 'ben3_ex' WHERE id = 25;
UPDATE EN SET pinyinTone4 = 'bèn', pinyinTone4Voice = 'ben4', pinyin4Final = 'èn', pinyinFinal4Voice = 'en4',
    pinyinTone4Example = '笨重', pinyinTone4ExampleName = 'cumbersome', pinyinTone4ExampleTranslate = 'cumbersome',
    pinyinTone4ExampleTransliterate = 'bèn zhòng', pinyinTone4ExampleVoice = 'ben4_ex' WHERE id = 25;

INSERT INTO EN (id, pinyinOriginalCombination) VALUES (26, 'man');
UPDATE EN SET pinyinTone2 = 'mán', pinyinTone2Voice = 'man2', pinyin2Final = 'án', pinyinFinal2Voice = 'an2',
    pinyinTone2Example = '馒头', pinyinTone2ExampleName = 'steamed_bun', pinyinTone2ExampleTranslate = 'steamed_bun',
    pinyinTone2ExampleTransliterate = 'mán tou', pinyinTone2ExampleVoice = 'man2_ex' WHERE id = 26;
UPDATE EN SET pinyinTone3 = 'mǎn', pinyinTone3Voice = 'man3', pinyin3Final = 'ǎn', pinyinFinal3Voice = 'an3',
    pinyinTone3Example = '满意', pinyinTone3ExampleName = 'satisfied', pinyinTone3ExampleTranslate = 'satisfied',
    pinyinTone3ExampleTransliterate = 'mǎn yì', pinyinTone3ExampleVoice = 'man3_ex' WHERE id = 26;
UPDATE EN SET pinyinTone4 = 'màn', pinyinTone4Voice = 'man4', pinyin4Final = 'àn', pinyinFinal4Voice = 'an4',
    pinyinTone4Example = '慢跑', pinyinTone4ExampleName = 'jogging', pinyinTone4ExampleTranslate = 'jogging',
    pinyinTone4ExampleTransliterate = 'màn pǎo', pinyinTone4ExampleVoice = 'man4_ex' WHERE id = 26;

INSERT INTO EN (id, pinyinOriginalCombination) VALUES (27, 'men');
UPDATE EN SET pinyinTone1 = 'mēn', pinyinTone1Voice = 'men1', pinyin1Final = 'ēn', pinyinFinal1Voice = 'en1',
    pinyinTone1Example = '闷热', pinyinTone1ExampleName = 'muggy', pinyinTone1ExampleTranslate = 'muggy',
    pinyinTone1ExampleTransliterate = 'mēn rè', pinyinTone1ExampleVoice = 'men1_ex' WHERE id = 27;
UPDATE EN SET pinyinTone2 = 'mén', pinyinTone2Voice = 'men2', pinyin2Final = 'én', pinyinFinal2Voice = 'en2',
    pinyinTone2Example = '门口', pinyinTone2ExampleName = 'doorway', pinyinTone2ExampleTranslate = 'doorway',
    pinyinTone2ExampleTransliterate = 'mén kǒu', pinyinTone2ExampleVoice = 'men2_ex' WHERE id = 27;

-- The listening quiz's four default phrases (FragmentPractice.loadPinyinData), which stay in its
-- list: example words only (no syllable of their own), so that their voices are found.
INSERT INTO EN (id, pinyinTone1Example, pinyinTone1ExampleTransliterate, pinyinTone1ExampleVoice,
    pinyinTone2Example, pinyinTone2ExampleTransliterate, pinyinTone2ExampleVoice,
    pinyinTone3Example, pinyinTone3ExampleTransliterate, pinyinTone3ExampleVoice,
    pinyinTone4Example, pinyinTone4ExampleTransliterate, pinyinTone4ExampleVoice) VALUES
  (21, '您好', 'nín hǎo', 'nin2_hao3', '早安', 'zǎo ān', 'zao3_an1', '老板', 'lǎo bǎn', 'lao3_ban3',
   '可爱', 'kě ài', 'ke3_ai4');

-- Characters: BCK is the JSON StrokePractice and FragmentStrokeSearch read (searched as
-- character":"<char>); WKS, the stroke page, is filled in by make-db.py from strokes/<id>.html.
INSERT INTO Sheet9 (id, BCK) VALUES (1, '{"character":"八","definition":"eight","pinyin":["bā"]}');
INSERT INTO Sheet9 (id, BCK) VALUES (2, '{"character":"木","definition":"tree; wood","pinyin":["mù"]}');
INSERT INTO Sheet9 (id, BCK) VALUES (3, '{"character":"白","definition":"white; clear","pinyin":["bái"]}');
