/* native-lib for fenratec.findlocation.onnumb.montage.llc.App: the weather API's base URL, the privacy
   page's URL and the remote-config base URL. Each is a C string literal given on the compiler command
   line from the pom.xml properties weather.url, privacy.url and domain.url. */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_fenratec_findlocation_onnumb_montage_llc_App_stringFenratecJNIWeather(JNIEnv *env, jclass clazz) {
    (void) clazz;
    return (*env)->NewStringUTF(env, WEATHER_URL);
}

JNIEXPORT jstring JNICALL
Java_fenratec_findlocation_onnumb_montage_llc_App_stringFenratecJNIPrivacy(JNIEnv *env, jclass clazz) {
    (void) clazz;
    return (*env)->NewStringUTF(env, PRIVACY_URL);
}

JNIEXPORT jstring JNICALL
Java_fenratec_findlocation_onnumb_montage_llc_App_stringFenratecJNIDomain(JNIEnv *env, jclass clazz) {
    (void) clazz;
    return (*env)->NewStringUTF(env, DOMAIN_URL);
}
