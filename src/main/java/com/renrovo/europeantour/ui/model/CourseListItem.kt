/*
 * Shows a list of courses as one adapter row. The item holds the courses, and when the adapter
 * binds it, its holder clears a flex container and inflates one small view per course showing the
 * course's name and colour. Item identity ignores the course list, so the adapter treats any two
 * of these items as the same row.
 */
package com.renrovo.europeantour.ui.model

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.flexible.AbstractSearchItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.android.synthetic.main.view_course_list_item.view.*
import kotlinx.android.synthetic.main.view_courses.view.*

class CourseListItem(private val courses: List<CourseModel>) : AbstractSearchItem() {

    // The hash is constant to match equals, which accepts any CourseListItem, so a fresh item with
    // a new list counts as the same item.
    override fun hashCode(): Int = -2009893063

    override fun equals(other: Any?): Boolean {
        return other is CourseListItem
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_courses
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): BaseMainHolder {
        return CourseListViewHolder(
            view,
            adapter
        )
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: BaseMainHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        if (holder is CourseListViewHolder) {
            holder.bindCourses(courses)
        }
    }

    override fun toString(): String {
        return "PlayerSearchAdapterItem"
    }

    inner class CourseListViewHolder(private val view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) :
        BaseMainHolder(view, adapter) {

        fun getView(): View {
            return view
        }

        fun bindCourses(courses: List<CourseModel>) {
            val view = getView()
            val inflater = LayoutInflater.from(view.context)

            // Holders are recycled, so earlier course views are cleared first; otherwise each
            // rebind would append a duplicate set.
            view.courseFlexbox.removeAllViews()

            courses.forEach {
                // Courses with a blank id are skipped and get no view.
                if (it.id.isNotBlank()) {
                    // The flex container is passed as parent so the layout params come from it,
                    // but the view is not attached here because addView below attaches it.
                    val courseView = inflater.inflate(
                        R.layout.view_course_list_item,
                        view.courseFlexbox,
                        false
                    ).apply {
                        courseName.text = it.name
                        courseColor.setBackgroundColor(
                            ContextCompat.getColor(
                                view.context,
                                it.colorRes
                            )
                        )
                    }

                    view.courseFlexbox.addView(courseView)
                }
            }
        }
    }
}
