#!/usr/bin/env bash
# Starts the app as a user would: the stand-in backend, then the launcher on Robolectric (the
# Android host here), through the privacy dialog and the start-up page to the home screen.
# Usage: bash stubs/start.sh [agree|decline]. Pictures go to target/screens/.
set -euo pipefail
cd "$(dirname "$0")/.."
rm -rf target/screens
mvn -q -B test -Dtest=StartTour -Dsurefire.failIfNoSpecifiedTests=false -Dstart.choice="${1:-agree}" \
    -DtrimStackTrace=false -Dsurefire.useFile=false 2>&1 | grep -v -e '^WARNING' -e '^\[' || true
ls target/screens
