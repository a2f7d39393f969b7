#!/usr/bin/env bash
# Installs MariaDB from Debian's packages where missing, starts it, creates LUCY_ADMIN and the
# user of src/main/resources/analysis.properties, and loads db/schema.sql. Safe to run again.
set -euo pipefail
cd "$(dirname "$0")/.."

if ! command -v mariadbd >/dev/null 2>&1; then
	export DEBIAN_FRONTEND=noninteractive
	apt-get update -q
	apt-get install -y -q mariadb-server
fi

if ! mariadb-admin ping >/dev/null 2>&1; then
	service mariadb start
fi
for i in $(seq 30); do
	mariadb-admin ping >/dev/null 2>&1 && break
	sleep 1
done

prop() { grep "^$1=" src/main/resources/analysis.properties | cut -d= -f2-; }
user=$(prop user)
pass=$(prop pass)

mariadb < db/schema.sql
for host in localhost 127.0.0.1; do
	mariadb -e "CREATE USER IF NOT EXISTS '$user'@'$host' IDENTIFIED BY '$pass';
		GRANT ALL PRIVILEGES ON LUCY_ADMIN.* TO '$user'@'$host';"
done
echo "MariaDB is up; database LUCY_ADMIN is ready for $user"
