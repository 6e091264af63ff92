package com.renratia.android

import com.renratia.android.ui.screens.login.LoginActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README), not a test of CI: `mvn -B -ntp test -Dtest=StartApp -Dcrm.email=... -Dcrm.password=...`.
 * Starts the CRM server's stand-in on 127.0.0.1 with that user (in company -Dcrm.company, "Acme" if not given), launches
 * the app from its launcher activity and follows the screens it starts; on the sign-in screen it signs in as that
 * user. Prints each screen (activity and texts) and draws it into start/ of the build directory (target/start/).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val email = System.getProperty("crm.email") ?: error("Name the user: -Dcrm.email=... -Dcrm.password=...")
        val password = System.getProperty("crm.password") ?: error("Give the user's password: -Dcrm.password=...")
        val server = TestPWApp.server()
        server.seedUser(email, password, email.substringBefore('@'), System.getProperty("crm.company", "Acme"))
        println("CRM server stand-in: ${server.apiUrl()} (user $email)")
        val pngs = File(File(javaClass.classLoader!!.getResource("robolectric.properties")!!.toURI()).parentFile.parentFile, "start")
        var intent = AppDriver.launcherIntent()
        var signedIn = false
        for (step in 1..6) {
            val screen = AppDriver.launch(intent)
            AppDriver.waitFor(2) { false }
            println("Screen $step: ${screen.javaClass.name}")
            AppDriver.texts(screen).forEach { println("  | $it") }
            val png = File(pngs, "$step-${screen.javaClass.simpleName}.png")
            try {
                AppDriver.png(screen, png)
                println("  drawn: ${png.absolutePath}")
            } catch (e: Throwable) {
                println("  not drawn: $e")
            }
            if (screen is LoginActivity && !signedIn) {
                println("  signing in as $email")
                AppDriver.signIn(screen, email, password)
                signedIn = true
            }
            intent = AppDriver.next() ?: break
        }
    }
}
