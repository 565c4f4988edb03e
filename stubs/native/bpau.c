/*
 * Stand-in for "bpau", the native library of a USB Audio Class 2 DAC that UACManager and
 * AudioTrack2 load. The DAC is a device that is not here: no DAC is attached until native_setup is
 * called with an open file descriptor (as after a USB permission grant, or in a test), and
 * native_clear or native_detach lets it go. An attached DAC reports the usual UAC2 sample rates
 * and a volume range in dB, and keeps the volume it is given.
 */
#include <jni.h>

static int attached = 0;
static int volume = 0;
static const jint rates[] = {44100, 48000, 88200, 96000, 176400, 192000, 352800, 384000};
static const jint volume_range[] = {-100, 0};

static jintArray ints(JNIEnv *env, const jint *values, jsize count) {
    jintArray array = (*env)->NewIntArray(env, count);
    (*env)->SetIntArrayRegion(env, array, 0, count, values);
    return array;
}

JNIEXPORT jintArray JNICALL Java_com_dallavo_UACManager_native_1get_1support_1sample_1rate_1range(JNIEnv *env, jobject self) {
    return attached ? ints(env, rates, sizeof(rates) / sizeof(rates[0])) : ints(env, rates, 0);
}

JNIEXPORT jintArray JNICALL Java_com_dallavo_UACManager_native_1get_1volume_1range(JNIEnv *env, jobject self) {
    return attached ? ints(env, volume_range, 2) : ints(env, volume_range, 0);
}

JNIEXPORT jint JNICALL Java_com_dallavo_UACManager_native_1get_1uac_1protocol_1version(JNIEnv *env, jobject self) {
    return attached ? 2 : 0;
}

JNIEXPORT jint JNICALL Java_com_dallavo_UACManager_native_1get_1version(JNIEnv *env, jobject self) {
    return 1;
}

JNIEXPORT jint JNICALL Java_com_dallavo_UACManager_native_1setup(JNIEnv *env, jobject self, jint fd) {
    attached = fd >= 0;
    return attached ? 2 : -1;
}

JNIEXPORT jint JNICALL Java_com_dallavo_UACManager_native_1detach(JNIEnv *env, jobject self) {
    attached = 0;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_dallavo_UACManager_native_1clear(JNIEnv *env, jobject self) {
    attached = 0;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_dallavo_AudioTrack2_native_1set_1stereo_1volume(JNIEnv *env, jclass cls, jint value) {
    if (!attached) {
        return -1;
    }
    volume = value;
    return 0;
}
