/*
 * Base fragment that gives subclasses two fragment-scoped view models and a single progress
 * dialog, which is dismissed on stop; once the view exists, the last attendance is observed and
 * stored back.
 */
package app.permission

import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import app.viewmodel.AttendanceViewModel
import app.viewmodel.ConfigViewModel

import common.DialogUtils

import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.model.Attendance

open class AttendanceFragment2 : Fragment() {
    private var progressDialog: Dialog? = null
    /**
     * The getter is renamed on the JVM so it does not clash with the explicit
     * getAttendanceViewModel function; the view model is created lazily on first access.
     */
    @get:JvmName("attendanceViewModelValue") private val attendanceViewModel: ConfigViewModel by viewModels()
    @get:JvmName("sharedViewModelValue") private val sharedViewModel: AttendanceViewModel by viewModels()

    companion object {
        const val LIMIT: Int = 8
    }

    fun getSharedViewModel(): AttendanceViewModel {
        return this.sharedViewModel
    }

    fun getAttendanceViewModel(): ConfigViewModel {
        return this.attendanceViewModel
    }

    fun dismissDialog() {
        val dialog = progressDialog ?: return
        dialog.dismiss()
    }

    fun showDialog(message: String?) {
        // A null message falls back to the please_wait string; only the newest dialog is kept for
        // dismissDialog.
        progressDialog = DialogUtils.createProgressDialog(context, message ?: getString(R.string.please_wait))?.apply { show() }
    }

    override fun onStop() {
        super.onStop()
        dismissDialog()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Tied to viewLifecycleOwner, so observation ends with the view; every emitted value, null
        // included, goes to setLastAttendance.
        getSharedViewModel().getLastAttendanceLiveData().observe(viewLifecycleOwner) { attendance: Attendance? ->
            getSharedViewModel().setLastAttendance(attendance)
        }
    }
}
