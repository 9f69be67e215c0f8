-- City list for SelectCityActivity / CityDBManager: code is the weather city code.
CREATE TABLE chinaCity (_id INTEGER PRIMARY KEY AUTOINCREMENT, province TEXT, district TEXT, code INTEGER);
INSERT INTO chinaCity (province, district, code) VALUES
('北京', '北京', 101010100),
('上海', '上海', 101020100),
('辽宁', '沈阳', 101070101),
('江苏', '南京', 101190101),
('江苏', '苏州', 101190401),
('江苏', '徐州', 101190801),
('湖北', '武汉', 101200101),
('浙江', '杭州', 101210101),
('湖南', '长沙', 101250101),
('四川', '成都', 101270101),
('广东', '广州', 101280101),
('广东', '深圳', 101280601),
('香港', '香港', 101320101);
