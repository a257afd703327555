-- 数据库建表脚本（GBK 编码）
-- 行格式：--注释；#SQL语句；$插入模板;每个?一位标记（0 不加引号）；其他行为逗号分隔的值
-- 序列
#create table Sequence (key varchar(50) primary key, value integer)
$insert into Sequence (key, value) values (?, ?);10
Favorite,1
-- 收藏：type 11 公交线路，12 公交站点，13 公交换乘，21 路况地点，22 路况道路，23 路况简图，24 自驾，31 停车场；function = type/10
#create table Favorite (id integer primary key, function integer, type integer, title varchar(200), context varchar(500), data varchar(500), value varchar(2000))
-- 到站提醒
#create table ArriveAlert (key varchar(100) primary key, direction varchar(10), station varchar(100), line varchar(100), start varchar(100), end varchar(100), count integer, status integer)
-- 民航城市
#create table CityAirChina (id integer, cityname varchar(50), province varchar(50), citypinyin varchar(100), cityshort varchar(10), cityorder integer)
-- 地铁线路
#create table MetroLine (lineid integer, lineNum varchar(10), lineName varchar(50), lineColor varchar(20), startStation varchar(50), endStation varchar(50), cnum integer)
-- 地铁站点坐标
#create table MetroStationMap (linename varchar(50), metrostation varchar(50), lineorderindex integer, longitude varchar(20), latitude varchar(20))
-- 地铁换乘站
#create table MetroStationCross (id integer, stationName varchar(50), lineNum1 varchar(10), lineNum2 varchar(10))
-- 地铁站点
#create table MetroStation (metroLineNum varchar(10), objectName varchar(50), lineOrderIndex integer, sx integer, sy integer, fx integer, fy integer, positiveStartTime varchar(10), positiveEndTime varchar(10), negativeStartTime varchar(10), negativeEndTime varchar(10))
