/*
 * Handles the photo menu, either picking an image from the gallery or taking a new picture, for
 * both the measure list and the measure detail screen. The constructor sets a type code that
 * decides which host onClick casts its target to. Picking starts an image picker that returns a
 * result. Taking a photo first checks that the device has a camera. On API 23 and above it then
 * checks the camera permission and either opens the camera, requests the permission, or shows an
 * explanation dialog whose OK button leads to the request.
 */
package app.dialogs

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import com.evdeza.measure.ListActivity
import com.evdeza.measure.MeasureDetailActivity
import com.evdeza.measure.R

/**
 * type 0 serves a list row's image menu through its ImageClickListener, and type 1 serves
 * MeasureDetailActivity; target is cast back accordingly in onClick.
 */
class PhotoMenuListener : DialogInterface.OnClickListener {
    val type: Int
    val target: Any

    constructor(imageListener: MeasureListAdapter.ImageClickListener) {
        type = 0
        target = imageListener
    }

    constructor(detailActivity: MeasureDetailActivity) {
        type = 1
        target = detailActivity
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val imageListener = target as MeasureListAdapter.ImageClickListener
                // Item 0 picks an existing image and item 1 takes a photo.
                if (which == 0) {
                    val intent = Intent(
                        Intent.ACTION_PICK
                    )
                    // The MIME filter limits the picker to images. The result returns to
                    // ListActivity under request code 111, which differs from the code 2 used by
                    // the detail screen.
                    intent.type = "image/*"
                    (imageListener.parent.context as ListActivity).startActivityForResult(
                        intent,
                        111
                    )
                } else if (which == 1) {
                    // A device without any camera gets a toast instead of a permission prompt or
                    // capture.
                    if (imageListener.parent.context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                        // Runtime permissions exist only from API 23; on older versions the
                        // install-time grant is enough, so the camera opens directly.
                        if (Build.VERSION.SDK_INT >= 23) {
                            val activity: ListActivity = imageListener.parent.context as ListActivity
                            val REQ_PERM: Int = 10
                            val items: MutableList<String> = ArrayList()
                            val permList: MutableList<String> = ArrayList()
                            var granted = true
                            val camPerm = Manifest.permission.CAMERA
                            if (activity.checkSelfPermission(camPerm) != PackageManager.PERMISSION_GRANTED) {
                                permList.add(camPerm)
                                // granted ends false only when the camera permission is missing
                                // and no rationale is due, which on Android includes the very
                                // first request. That case adds an explanation item and shows the
                                // dialog below, while a due rationale goes straight to
                                // requestPermissions.
                                granted = granted and activity.shouldShowRequestPermissionRationale(
                                    camPerm
                                )
                            }
                            if (!granted) items.add(
                                activity.getString(
                                    R.string.uses_camera
                                )
                            )
                            if (permList.size > 0) {
                                if (items.size > 0) {
                                    var message: String = activity.getString(
                                        R.string.you_need_to_grant_access_to
                                    ) + items[0]
                                    // Joins the items after the prefix with commas; with only the
                                    // camera item this is the prefix plus that single string.
                                    for (i in 1 until items.size) message += ", " + items[i]
                                    val listener: DialogInterface.OnClickListener =
                                        PermissionRequestListener(
                                            activity,
                                            permList
                                        )
                                    AlertDialog.Builder(activity)
                                        .setMessage(message)
                                        .setPositiveButton(
                                            activity.getString(
                                                R.string.ok
                                            ), listener
                                        )
                                        .setNegativeButton(
                                            activity.getString(
                                                R.string.cancel
                                            ), null
                                        )
                                        .create()
                                        .show()
                                } else {
                                    activity.requestPermissions(
                                        permList.toTypedArray<String>(),
                                        REQ_PERM
                                    )
                                }
                            } else {
                                // An empty permList means checkSelfPermission already reported the
                                // camera as granted.
                                activity.openCamera()
                            }
                        } else {
                            val activity: ListActivity = imageListener.parent.context as ListActivity
                            activity.openCamera()
                        }
                    } else {
                        val context: Activity = imageListener.parent.context as Activity
                        Toast.makeText(
                            context,
                            context.getString(
                                R.string.cannot_perform_this_task
                            ),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
            else -> {
                val detailActivity = target as MeasureDetailActivity
                if (which == 0) {
                    val intent = Intent(
                        Intent.ACTION_PICK
                    )
                    intent.type = "image/*"
                    // The picked image comes back to MeasureDetailActivity under request code 2.
                    detailActivity.startActivityForResult(
                        intent,
                        2
                    )
                } else if (which == 1) {
                    if (detailActivity.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                        // Runs the same camera permission flow as the list branch, but against the
                        // detail activity.
                        requestCapturePermissionIfNeeded(detailActivity)
                    } else {
                        Toast.makeText(
                            detailActivity,
                            detailActivity.getString(
                                R.string.cannot_perform_this_task
                            ),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Opens the camera when the permission is held or the API level is below 23. Otherwise it
     * either shows an explanation first or requests the permission directly, using the same
     * granted and rationale logic as the list branch.
     */
    private fun requestCapturePermissionIfNeeded(activity: MeasureDetailActivity) {
        val REQ_PERM: Int = 10
        if (Build.VERSION.SDK_INT >= 23) {
            val items: MutableList<String> = ArrayList()
            val permList: MutableList<String> = ArrayList()
            var granted = true
            val camPerm = Manifest.permission.CAMERA
            if (activity.checkSelfPermission(camPerm) != PackageManager.PERMISSION_GRANTED) {
                permList.add(camPerm)
                granted = granted and activity.shouldShowRequestPermissionRationale(
                    camPerm
                )
            }
            if (!granted) items.add(
                activity.getString(
                    R.string.uses_camera
                )
            )
            if (permList.size > 0) {
                if (items.size > 0) {
                    var message: String = activity.getString(
                        R.string.you_need_to_grant_access_to
                    ) + items[0]
                    for (i in 1 until items.size) message += ", " + items[i]
                    // This constructor sets type 2, whose onClick calls requestPermissions on this
                    // activity with the same code 10 as the direct request below.
                    val listener: DialogInterface.OnClickListener =
                        ActionDialogListener(
                            activity,
                            permList
                        )
                    AlertDialog.Builder(activity)
                        .setMessage(message)
                        .setPositiveButton(
                            activity.getString(
                                R.string.ok
                            ), listener
                        )
                        .setNegativeButton(
                            activity.getString(
                                R.string.cancel
                            ), null
                        )
                        .create()
                        .show()
                } else {
                    activity.requestPermissions(
                        permList.toTypedArray<String>(),
                        REQ_PERM
                    )
                }
            } else {
                // Reached when no permission is missing.
                activity.openCamera()
            }
        } else {
            activity.openCamera()
        }
    }
}
