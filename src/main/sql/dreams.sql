-- Dream interpretation data read by modules/dream/DreamService. Category 4 (no row in categories)
-- holds the articles of the grid's fixed "百科类" entry, which comes after the four categories.
CREATE TABLE categories (_id INTEGER PRIMARY KEY, name TEXT NOT NULL, clicks INTEGER NOT NULL DEFAULT 0);
CREATE TABLE dreams (_id INTEGER PRIMARY KEY, title TEXT NOT NULL, detail TEXT, category INTEGER NOT NULL);
INSERT INTO categories (_id, name) VALUES (0, '人物'), (1, '动物'), (2, '植物'), (3, '物品');
INSERT INTO dreams (_id, title, detail, category) VALUES
(1, '父母', '梦见父母，多表示思念家人，也提醒要多关心长辈的身体。' || char(13,10) || '梦见父母健康，家中平安。', 0),
(2, '老师', '梦见老师，表示遇到难题时会得到长辈或师长的指点。', 0),
(3, '婴儿', '梦见婴儿，预示有新的开始，计划会顺利展开。', 0),
(4, '朋友', '梦见朋友，表示人际关系和睦，近期会得到朋友的帮助。', 0),
(5, '蛇', '梦见蛇，多预示财运将至；' || char(13,10,13,10) || '梦见蛇缠身，则要提防身边的小人。', 1),
(6, '狗', '梦见狗，表示会遇到忠诚可靠的朋友。', 1),
(7, '猫', '梦见猫，提醒做事要谨慎，提防意外的损失。', 1),
(8, '鱼', '梦见鱼，象征年年有余，生活富足。', 1),
(9, '花', '梦见花开，预示喜事临门，心情愉快。', 2),
(10, '树', '梦见大树，表示事业稳固，有贵人庇护。', 2),
(11, '竹子', '梦见竹子，象征节节高升，学业事业都有进步。', 2),
(12, '苹果', '梦见苹果，表示身体健康，家庭和睦。', 2),
(13, '钱', '梦见捡到钱，提醒不要贪小便宜，踏实做事才有收获。', 3),
(14, '钥匙', '梦见钥匙，表示难题将找到解决的办法。', 3),
(15, '镜子', '梦见照镜子，提醒多反省自己，认清现状。', 3),
(16, '鞋', '梦见新鞋，预示将要出远门，旅途顺利。', 3),
(17, '梦是什么', '梦是睡眠中大脑自发产生的影像、声音和感受，多出现在快速眼动睡眠阶段。', 4),
(18, '为什么做梦', '白天的经历、情绪和身体状况都会影响梦的内容，做梦是大脑整理记忆的过程。', 4),
(19, '噩梦', '压力大、睡前过度兴奋或身体不适时容易做噩梦，规律作息可以减少噩梦。', 4);
