package app.nn.acc.config.apps

/** Fixed package lists of the acceleration tunnel. */
object AppLists {
    /** Google services that games sign in and update through: always routed with the game. */
    fun googleApps(): List<String> = listOf(
        "com.google.android.gms",
        "com.google.android.gsf",
        "com.android.vending",
    )

    /** System apps kept out of the tunnel in all-apps mode (downloads and captive-portal sign-in). */
    fun disallowedApps(): List<String> = listOf(
        "com.android.providers.downloads",
        "com.android.captiveportallogin",
    )
}
