/*
 * A wrapper whose view is a bare FrameLayout with a generated ID. On first creation it places
 * CustomTaskListFragment2 there, giving it this fragment's own arguments. The lateinit fields are
 * not set anywhere in this class, so whoever uses them must assign them first. The three companion
 * lookups all run the same section-by-section search.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.task

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.form.UserSession
import app.sync.AppEventRepository
import app.sync.ClientDataRepository
import app.sync.FormRepository
import app.sync.LastLocationRepository
import app.sync.LocationDataRepository
import app.util.SensephonePreferences
import fenbevia.co.`in`.sensephone.model.customEntity.CustomEntityFieldsMetaData
import fenbevia.co.`in`.sensephone.model.customEntity.CustomEntityMetaData
import tasklist.CustomTaskListFragment2

/**
 * Custom task list opened for a client/beat-plan visit. The list, selection and start flow are
 * those of [CustomTaskListFragment2], which is hosted here with the visit's arguments; the
 * companion finds the client/site field that a visit's task is linked to.
 */
class CustomTaskListFragmentV2 : Fragment() {
    lateinit var eventLogger: AppEventRepository
    lateinit var clientRepository: ClientDataRepository
    lateinit var employeeSession: UserSession
    lateinit var lastLocationRepository: LastLocationRepository
    lateinit var locationRepository: LocationDataRepository
    lateinit var preferences: SensephonePreferences
    lateinit var taskRepository: FormRepository

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val frame = FrameLayout(inflater.context)
        // A new ID is generated on every view creation, and the child transaction targets it.
        frame.id = View.generateViewId()
        // After recreation the child manager restores the list itself, so adding it again would
        // create a second copy.
        if (savedInstanceState == null) {
            val list = CustomTaskListFragment2()
            // The same Bundle object is handed to the child; it is not copied.
            list.arguments = arguments
            childFragmentManager.beginTransaction().replace(frame.id, list).commit()
        }
        return frame
    }

    companion object {
        /**
         * Returns the first client or site field in section order, or null when the entity has
         * neither. Any later client or site field is ignored.
         */
        @JvmStatic
        fun getClientOrSiteField(data: CustomEntityMetaData): CustomEntityFieldsMetaData? {
            // Matching on dataType is exact and case-sensitive. For example, sections [A with null
            // fields, B with text, site, client] skip A and return B's site field. Null sections
            // return null at once.
            val sections = data.sections ?: return null
            for (section in sections) {
                val fields = section.fields ?: continue
                for (field in fields) {
                    if (field.dataType == "client" || field.dataType == "site") {
                        return field
                    }
                }
            }
            return null
        }

        /**
         * Alias of getClientOrSiteField. getClientFieldMetaData below is another alias and also
         * returns site fields, despite its name.
         */
        @JvmStatic
        fun findClientOrSiteField(data: CustomEntityMetaData): CustomEntityFieldsMetaData? =
            getClientOrSiteField(data)

        @JvmStatic
        fun getClientFieldMetaData(data: CustomEntityMetaData): CustomEntityFieldsMetaData? =
            getClientOrSiteField(data)
    }
}
