/*
 * Binds MusicDataBean rows into R.layout.item_list holders and sends their taps back to the owner
 * through callable references. The owner supplies the list, an Activity handed to each
 * MusicListItemHolder, a saveType that picks which action buttons to hide, and three callbacks. A
 * row tap or the more button calls a (position, item) callback, while five action buttons share
 * one (type, position, item) callback. The list is kept by reference, so a caller that changes it
 * must then notify the adapter.
 */
package app.ui.music

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valteria.ybkjzt3q.R
import com.valteria.ybkjzt3q.sqlit.MusicDataBean
import com.valteria.ybkjzt3q.sqlit.MusicTool

import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.reflect.KFunction

/**
 * The primary constructor leaves all three callbacks null, so rows built through it bind but
 * ignore every click.
 */
class HomeListAdapter(
    private var items: List<MusicDataBean>,val activity: Activity,private var saveType:Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // (position, item) -> Unit
    private var itemOnClick: KFunction<Unit>? = null
    // (position, item) -> Unit
    private var moreOnClick: KFunction<Unit>? = null
    // (type, position, item) -> Unit
    private var setOnClick: KFunction<Unit>? = null

    constructor(
        items: List<MusicDataBean>,activity: Activity,saveType:Int,
        itemOnClick: KFunction<Unit>,
        moreOnClick: KFunction<Unit>,
        setOnClick: KFunction<Unit>
    ) : this(items,activity,saveType) {
        this.items = items
        this.itemOnClick = itemOnClick
        this.moreOnClick = moreOnClick
        this.setOnClick = setOnClick
    }

    override fun getItemCount() = items.size
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        with(holder as MusicListItemHolder) {
            bind(item,position)
            itemView.setOnClickListener {
                // The casts depend on a Kotlin function reference also implementing the FunctionN
                // interface of its arity; a reference with another parameter list fails with
                // ClassCastException only when the view is tapped.
                itemOnClick?.let { callback -> (callback as Function2<Int, MusicDataBean, Unit>).invoke(position, items[position]) }
            }
            getMoreView().setOnClickListener {
                moreOnClick?.let { callback -> (callback as Function2<Int, MusicDataBean, Unit>).invoke(position, items[position]) }
            }
            getRingtoneView().setOnClickListener {
                // Action codes are ringtone 1, download 2, option 3, collect 4 and delete 5; the
                // shared callback tells the buttons apart only by this first argument.
                setOnClick?.let { callback -> (callback as Function3<Int, Int, MusicDataBean, Unit>).invoke(1, position, items[position]) }
            }
            getDownloadView().setOnClickListener {
                setOnClick?.let { callback -> (callback as Function3<Int, Int, MusicDataBean, Unit>).invoke(2, position,  items[position]) }
            }
            getOptionView().setOnClickListener {
                setOnClick?.let { callback -> (callback as Function3<Int, Int, MusicDataBean, Unit>).invoke(3, position,  items[position]) }
            }
            getCollectView().setOnClickListener {
                setOnClick?.let { callback -> (callback as Function3<Int, Int, MusicDataBean, Unit>).invoke(4, position,  items[position]) }
            }
            getDeleteView().setOnClickListener {
                setOnClick?.let { callback -> (callback as Function3<Int, Int, MusicDataBean, Unit>).invoke(5, position,  items[position]) }
            }
            // Hidden buttons are never set back to VISIBLE, which holds only because saveType is
            // fixed for the adapter's life; INVISIBLE keeps the delete button's space, while GONE
            // collapses the others.
            if (saveType==0){
                getDeleteView().visibility=View.INVISIBLE
            }
            if (saveType==MusicTool.COLLECTED){
                getCollectView().visibility=View.GONE
            }
            if (saveType==MusicTool.DOWNLOADED){
                getDownloadView().visibility=View.GONE
            }


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MusicListItemHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_list,parent,false),activity
    )
}
