/*
 * Handles ringtone lists and row actions. Network loads and downloads run in Dispatchers.IO
 * coroutines and hand their results back on the main thread. Every store read and write goes
 * through db, which opens and closes the SQLite helper on each call. musicSetOpen is the single
 * entry for row actions: it chains whenWritable, fetch, setRing and mediaStoreUri to set a
 * ringtone, and uses save or remove to collect, download and delete. The store's key is (id,
 * kind), so one ringtone can be both collected and downloaded.
 */
package com.valteria.ybkjzt3q.sqlit

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.media.RingtoneManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.webkit.MimeTypeMap
import app.ui.music.DeleteCallback
import app.ui.music.MusicDeleteTipFragment
import com.valteria.ybkjzt3q.net.NewNetworkClient
import com.valteria.ybkjzt3q.ui.music.play.MusicPlayer
import com.valteria.ybkjzt3q.ui.music.set.MusicSetAuthListener
import com.valteria.ybkjzt3q.ui.music.set.MusicSetAuthTipFragment
import com.valteria.ybkjzt3q.ui.music.set.MusicSetSelectListener
import com.valteria.ybkjzt3q.ui.music.set.MusicSetTipFragment
import com.valteria.ybkjzt3q.util.DialogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Ringtone lists and row actions. Collected (kind 1) and downloaded (kind 2) ringtones are kept in
 * the local SQLite store; kind follows the list adapter's saveType.
 */
object MusicTool {
    /**
     * Stored in the kind column, and passed as listType to musicSetOpen, whose action 5 deletes
     * from the list of that kind.
     */
    const val COLLECTED = 1
    const val DOWNLOADED = 2

    /** Option popup's kinds: 0 call, 1 notification, 2 alarm. */
    private val ringTypes = intArrayOf(RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM)

    /** Opens the store for block, and closes it after; one caller at a time. */
    @Synchronized
    private fun <T> db(context: Context, block: (SQLiteDatabase) -> T): T {
        // A fresh helper on every call, built on the application context so no activity is held.
        // @Synchronized lets only one of these open-close cycles run at a time.
        val store = MusicStore(context.applicationContext)
        try {
            return block(store.writableDatabase)
        } finally {
            store.close()
        }
    }

    /** Loads the category's first page off the main thread; the rows (none on failure) come back on it. */
    fun MusicFileList(category: String, activity: Activity, callback: (List<MusicDataBean>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            var rows: List<MusicDataBean> = emptyList()
            try {
                val client = NewNetworkClient.getInstance()
                // Only page "1" is ever requested. A null body, as from a failed status, becomes
                // the empty string handed to checkResponse.
                val body = client.musicServer.category(category, "1").execute().body()?.string() ?: ""
                // Rows are taken only when checkResponse reports code 1 and the parsed bean's
                // requestSucess is 2; any other outcome keeps the empty list.
                client.checkResponse(body) { code, data ->
                    if (code == 1 && data?.requestSucess == 2) rows = data.realList ?: emptyList()
                }
            } catch (e: Exception) {
                // A network or parsing exception also ends in an empty list, so callback still
                // runs.
                rows = emptyList()
            }
            withContext(Dispatchers.Main) {
                // Reopens the playing row if category is the list now playing, before the caller
                // sees the rows.
                MusicPlayer.markPlaying(category, rows)
                callback(rows)
            }
        }
    }

    /** The collected (1) or downloaded (2) ringtones, newest first. */
    fun savedList(context: Context, kind: Int): List<MusicDataBean> {
        val list = mutableListOf<MusicDataBean>()
        db(context) { db ->
            db.rawQuery("SELECT id, name, singer, url, duration FROM music WHERE kind = ? ORDER BY rowid DESC", arrayOf(kind.toString())).use {
                while (it.moveToNext()) {
                    // The store keeps no open, collect or download flags. They start false, and
                    // markSaved or markPlaying sets them.
                    list.add(MusicDataBean(it.getString(0), it.getString(1), it.getString(2), it.getString(3), it.getInt(4)))
                }
            }
        }
        return list
    }

    /**
     * True when a row with this id and kind exists; moveToFirst is false on an empty cursor.
     */
    private fun isSaved(db: SQLiteDatabase, id: String, kind: Int): Boolean =
        db.rawQuery("SELECT 1 FROM music WHERE id = ? AND kind = ?", arrayOf(id, kind.toString())).use { it.moveToFirst() }

    /** Sets the row's collected and downloaded states from the store; every list's row calls it when bound. */
    fun markSaved(context: Context, item: MusicDataBean) = db(context) {
        // Both queries run inside one db call, so the store opens once for each bound row.
        item.collect = isSaved(it, item.id, COLLECTED)
        item.download = isSaved(it, item.id, DOWNLOADED)
    }

    private fun save(context: Context, item: MusicDataBean, kind: Int) {
        val values = ContentValues().apply {
            put("id", item.id)
            put("kind", kind)
            put("name", item.name)
            put("singer", item.singer)
            put("url", item.url)
            put("duration", item.duration)
        }
        // CONFLICT_REPLACE on the (id, kind) key makes a second save overwrite the row instead of
        // failing.
        db(context) { it.insertWithOnConflict("music", null, values, SQLiteDatabase.CONFLICT_REPLACE) }
    }

    private fun remove(context: Context, item: MusicDataBean, kind: Int) {
        // Deletes at most one row, since (id, kind) is the key; a ringtone not saved under this
        // kind changes nothing.
        db(context) { it.delete("music", "id = ? AND kind = ?", arrayOf(item.id, kind.toString())) }
    }

    /**
     * The extension is the URL's text after its last dot, or mp3 when there is no dot. For
     * example, id 42 with a URL ending a.m4a gives filesDir/ringtones/42.m4a. Downloading and
     * ringtone setting share this file.
     */
    fun ringtoneFile(context: Context, item: MusicDataBean): File =
        File(context.filesDir, "ringtones/" + item.id + "." + item.url.substringAfterLast('.', "mp3"))

    /**
     * Row actions: 1 set as call ringtone, 2 download, 3 choose the kind to set, 4 collect or
     * uncollect, 5 delete from the list listType (1 collected, 2 downloaded). Calls back 1 when the
     * row changed, 0 when not.
     */
    fun musicSetOpen(type: Int, listType: Int, item: MusicDataBean, context: Context, callback: (Int) -> Unit) {
        when (type) {
            // Actions 1 and 3 both end in setRing, which always calls back 0, so a list does not
            // reload after a ringtone is set.
            1 -> whenWritable(context) { setRing(context, item, RingtoneManager.TYPE_RINGTONE, callback) }
            // fetch reuses an existing file. The row is saved as downloaded only when fetch hands
            // back a file.
            2 -> fetch(context, item) { file ->
                if (file != null) {
                    save(context, item, DOWNLOADED)
                    item.download = true
                    DialogUtil.showToast(context, "下载成功")
                }
                callback(if (file != null) 1 else 0)
            }
            3 -> MusicSetTipFragment(context, object : MusicSetSelectListener {
                override fun sureSelectMusicSetType(type: Int) {
                    // The popup's 0-based choice indexes ringTypes; for example, 2 sets the alarm
                    // sound.
                    whenWritable(context) { setRing(context, item, ringTypes[type], callback) }
                }
            }).show()
            4 -> {
                // The store changes first and the flag flips after, so the toast reads the new
                // state. For example, an uncollected row is saved, collect becomes true and the
                // collected toast shows.
                if (item.collect) remove(context, item, COLLECTED) else save(context, item, COLLECTED)
                item.collect = !item.collect
                DialogUtil.showToast(context, if (item.collect) "已收藏" else "已取消收藏")
                callback(1)
            }
            // listType - 1 gives the popup 0 for the collected list and 1 for the downloaded list.
            5 -> MusicDeleteTipFragment(context, listType - 1, object : DeleteCallback {
                override fun sureDelete() {
                    // Only the row of listType is removed, so a ringtone that is both collected
                    // and downloaded keeps its other row.
                    remove(context, item, listType)
                    if (listType == COLLECTED) item.collect = false
                    if (listType == DOWNLOADED) {
                        // Deleting from the downloaded list also deletes the saved audio, so a
                        // later download or ringtone set fetches it again.
                        ringtoneFile(context, item).delete()
                        item.download = false
                    }
                    callback(1)
                }
            }).show()
        }
    }

    /** Runs action with the WRITE_SETTINGS grant; without it, the popup that leads to the grant. */
    private fun whenWritable(context: Context, action: () -> Unit) {
        // Setting a default ringtone writes system settings, so this grant is checked before
        // setRing runs.
        if (Settings.System.canWrite(context)) return action()
        // popup is declared before it is built so that onNegative can dismiss it. onPositive opens
        // this app's grant screen and does not run action, so the user repeats the row action
        // after granting.
        var popup: MusicSetAuthTipFragment? = null
        popup = MusicSetAuthTipFragment(context, object : MusicSetAuthListener {
            override fun onPositive() {
                context.startActivity(Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.packageName)))
            }

            override fun onNegative() {
                popup?.dismiss()
            }
        })
        popup.show()
    }

    private fun setRing(context: Context, item: MusicDataBean, ringType: Int, callback: (Int) -> Unit) {
        fetch(context, item) { file ->
            if (file == null) return@fetch callback(0)
            val uri = try {
                // Any exception while inserting the entry or copying the audio becomes null, which
                // leads to the failure toast.
                mediaStoreUri(context, item, file, ringType)
            } catch (e: Exception) {
                null
            }
            if (uri == null) {
                DialogUtil.showToast(context, "铃声设置失败")
                return@fetch callback(0)
            }
            RingtoneManager.setActualDefaultRingtoneUri(context, ringType, uri)
            DialogUtil.showToast(context, "铃声设置成功")
            // Calls back 0 even on success, because the row's own fields did not change.
            callback(0)
        }
    }

    /** Puts the saved audio in the media store, flagged for ringType, and gives its content:// address. */
    private fun mediaStoreUri(context: Context, item: MusicDataBean, file: File, ringType: Int): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.TITLE, item.name)
            // Falls back to audio/mpeg when the file's extension has no known MIME type.
            put(MediaStore.MediaColumns.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: "audio/mpeg")
            // Only the flag matching ringType is true; for example, TYPE_ALARM sets IS_ALARM
            // alone.
            put(MediaStore.Audio.AudioColumns.IS_RINGTONE, ringType == RingtoneManager.TYPE_RINGTONE)
            put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, ringType == RingtoneManager.TYPE_NOTIFICATION)
            put(MediaStore.Audio.AudioColumns.IS_ALARM, ringType == RingtoneManager.TYPE_ALARM)
        }
        val uri = context.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        // Each call inserts a new media entry and copies the whole saved file into it.
        context.contentResolver.openOutputStream(uri)!!.use { it.write(file.readBytes()) }
        return uri
    }

    /** Saves the ringtone's audio in the app's storage off the main thread; null on failure. */
    private fun fetch(context: Context, item: MusicDataBean, done: (File?) -> Unit) {
        val file = ringtoneFile(context, item)
        CoroutineScope(Dispatchers.IO).launch {
            val saved = try {
                // An existing file counts as downloaded and is returned without a request.
                if (!file.exists()) {
                    OkHttpClient().newCall(Request.Builder().url(item.url).build()).execute().use { response ->
                        if (!response.isSuccessful) throw IllegalStateException("HTTP " + response.code())
                        // Creates the ringtones folder on the first download.
                        file.parentFile?.mkdirs()
                        file.writeBytes(response.body()!!.bytes())
                    }
                }
                file
            } catch (e: Exception) {
                null
            }
            withContext(Dispatchers.Main) {
                // The failure toast is shown here, so callers only need to check for null.
                if (saved == null) DialogUtil.showToast(context, "下载失败，请重试")
                done(saved)
            }
        }
    }

    /**
     * Version 1 with an empty onUpgrade: the table is created once, when music.db is first made.
     */
    private class MusicStore(context: Context) : SQLiteOpenHelper(context, "music.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE music (id TEXT NOT NULL, kind INTEGER NOT NULL, name TEXT, singer TEXT, url TEXT, " +
                    "duration INTEGER, PRIMARY KEY (id, kind))"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }
}
