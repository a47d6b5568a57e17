#!/bin/sh
# 由 db/*.sql（按文件名顺序）生成名字库 name.db，压缩为 src/main/res/raw/name（zip 中唯一的条目，FileUtil.copyNamesDB 读取）
# 用法：sh db/make-name-db.sh（在任何目录下均可）；需要 sqlite3 和 zip
set -e
TZ=UTC
export TZ
cd "$(dirname "$0")/.."
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT
for f in $(LC_ALL=C ls db/*.sql); do
	sqlite3 -bail "$tmp/name.db" ".read $f"
done
sqlite3 "$tmp/name.db" "VACUUM;"
# 固定时间戳，内容不变时生成的 zip 也不变
touch -t 201501010000 "$tmp/name.db"
(cd "$tmp" && zip -q -X -9 name.zip name.db)
mkdir -p src/main/res/raw
mv "$tmp/name.zip" src/main/res/raw/name
echo "src/main/res/raw/name: $(sqlite3 "$tmp/name.db" "select count(*) from signalName") single words, $(sqlite3 "$tmp/name.db" "select count(*) from doubleName") double names"
