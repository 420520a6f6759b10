// The synthetic view properties of layout activity_scratch_rewards, in the package that the old
// kotlin-android-extensions plugin generated: only the views that the Kotlin code reads.
package kotlinx.android.synthetic.main.activity_scratch_rewards

import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.renmetro.xpaylife.R

val Fragment.toolbar: Toolbar
    get() = requireView().findViewById(R.id.toolbar)

val Fragment.recycler_view: RecyclerView
    get() = requireView().findViewById(R.id.recycler_view)

val Fragment.iv_soon: ImageView
    get() = requireView().findViewById(R.id.iv_soon)

val Fragment.progressBar: ProgressBar
    get() = requireView().findViewById(R.id.progressBar)
