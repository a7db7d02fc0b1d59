// Stand-in for ARouter's @Route annotation (the served arouter-api needs the pre-AndroidX support
// library and a Gradle plugin): kept at run time so that the stand-in ARouter can read it.
package com.alibaba.android.arouter.facade.annotation

/**
 * Holds only path; ARouter's Route also has group and priority.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Route(val path: String)
