/*
 * Stand-in for the app's native library "native-lib" (not in the first commit). SplashActivity
 * reads its keys through these eight methods; this stand-in holds no keys of its own: each
 * method answers the Java system property "native-lib.<method>" (for example
 * -Dnative-lib.getAPIKey=...), else the environment variable NATIVE_LIB_<method>, else "".
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name) {
    char key[64];
    snprintf(key, sizeof key, "native-lib.%s", name);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
                                              "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get,
                                                             (*env)->NewStringUTF(env, key));
    if (value != NULL) return value;
    snprintf(key, sizeof key, "NATIVE_LIB_%s", name);
    const char *env_value = getenv(key);
    return (*env)->NewStringUTF(env, env_value != NULL ? env_value : "");
}

#define KEY(name) \
    JNIEXPORT jstring JNICALL \
    Java_com_telviren_innovation_covid19vnpt_activity_SplashActivity_##name(JNIEnv *env, jobject self) { \
        return setting(env, #name); \
    }

KEY(getAPIKey)
KEY(getAccessToken)
KEY(getAccessTokenEKYC)
KEY(getPublicKeyEncrypt)
KEY(getEKey)
KEY(getNKey)
KEY(getTokenID)
KEY(getTokenKey)
