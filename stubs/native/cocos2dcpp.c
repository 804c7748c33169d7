/* Stand-in for the game's native library cocos2dcpp: the game's side of JNI.
   It reports each call that the Java side makes into the game through android.util.Log (tag cocos2dcpp). */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *call, jint rmb, jstring text) {
    char line[512];
    const char *chars = text ? (*env)->GetStringUTFChars(env, text, NULL) : NULL;
    if (rmb < 0)
        snprintf(line, sizeof line, "%s()", call);
    else
        snprintf(line, sizeof line, "%s(%d, %s)", call, (int) rmb, chars ? chars : "null");
    if (chars)
        (*env)->ReleaseStringUTFChars(env, text, chars);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_game_hk_KongHong_gameendCallback(JNIEnv *env, jobject self) {
    report(env, "gameendCallback", -1, NULL);
}

JNIEXPORT void JNICALL Java_com_game_hk_KongHong_videoCallback(JNIEnv *env, jobject self) {
    report(env, "videoCallback", -1, NULL);
}

JNIEXPORT void JNICALL Java_channel_Pay_paymentSuccess(JNIEnv *env, jclass pay, jint rmb, jstring sign) {
    report(env, "paymentSuccess", rmb, sign);
}

JNIEXPORT void JNICALL Java_channel_Pay_paymentFailed(JNIEnv *env, jclass pay, jint rmb, jstring reason) {
    report(env, "paymentFailed", rmb, reason);
}
