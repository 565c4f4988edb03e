/*
 * Stand-in for the app's native library "request-header", which is not in the project: it hands
 * NativeUtils the values that sign requests and decrypt responses. Here they are local settings,
 * read from the environment (REQUEST_HEADER_SECRET, _A, _ACCESS_KEY, _Y, _IV), with plain local
 * defaults; no real key is in it.
 */
#include <jni.h>
#include <stdlib.h>
#include <sys/time.h>

static jstring setting(JNIEnv *env, const char *name, const char *fallback) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value != NULL && *value != '\0' ? value : fallback);
}

JNIEXPORT jstring JNICALL Java_com_dallavo_universal_utils_NativeUtils_getSecret(JNIEnv *env, jclass cls, jint which) {
    return setting(env, "REQUEST_HEADER_SECRET", "local-request-secret-key");
}

JNIEXPORT jstring JNICALL Java_com_dallavo_universal_utils_NativeUtils_getA(JNIEnv *env, jclass cls, jint which) {
    return setting(env, "REQUEST_HEADER_A", "localkey");
}

JNIEXPORT jstring JNICALL Java_com_dallavo_universal_utils_NativeUtils_getAccessKey(JNIEnv *env, jclass cls) {
    return setting(env, "REQUEST_HEADER_ACCESS_KEY", "local-access-key");
}

JNIEXPORT jlong JNICALL Java_com_dallavo_universal_utils_NativeUtils_getTime(JNIEnv *env, jclass cls) {
    struct timeval now;
    gettimeofday(&now, NULL);
    return (jlong) now.tv_sec * 1000 + now.tv_usec / 1000;
}

JNIEXPORT jstring JNICALL Java_com_dallavo_universal_utils_NativeUtils_getY(JNIEnv *env, jclass cls) {
    return setting(env, "REQUEST_HEADER_Y", "local-hmac-key");
}

JNIEXPORT jstring JNICALL Java_com_dallavo_universal_utils_NativeUtils_getIV(JNIEnv *env, jclass cls, jint which) {
    return setting(env, "REQUEST_HEADER_IV", "local-iv-0000000");
}
