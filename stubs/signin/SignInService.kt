// Stand-in for the account sign-in service (its login screens and SDK are not part of this app):
// signs a fixed demo account in to the backend and stores the session the way a login would,
// the token and user id in the preferences and the user row in the user database.
package signin

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.nn.common.bean.other.NResponse
import com.nn.common.db.dao.UserDatabase
import com.nn.common.db.table.UserBean
import com.nn.common.utils.SpUtils
import com.nn.common.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.core.common.net.api.client.ApiWrapper

object SignInService {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** What the app's "sign in" entries open: signs in in the background and toasts a failure. */
    fun open(context: Context) {
        val appContext = context.applicationContext
        scope.launch {
            if (signIn(appContext) == null) ToastUtils.show("Sign-in failed")
        }
    }

    /** Signs [account] in; returns the stored user, or null when the backend refused or was unreachable. */
    suspend fun signIn(context: Context, account: String = "demo"): UserBean? = withContext(Dispatchers.IO) {
        val api = ApiWrapper.getInstance()
        val user = try {
            api.post<NResponse<UserBean>>(api.api("user/login"), object : TypeToken<NResponse<UserBean>>() {}.type,
                mapOf("account" to account)).retData
        } catch (e: Exception) {
            null
        } ?: return@withContext null
        SpUtils.put("token", user.token)
        SpUtils.put("user_id", user.userId)
        val userDao = UserDatabase.getDatabase(context).getUserDao()
        userDao.deleteAll()
        userDao.insert(user)
        user
    }
}
