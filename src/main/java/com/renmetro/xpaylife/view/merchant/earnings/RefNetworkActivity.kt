/*
 * Shows the merchant's referral network as a top-down tree. onCreate sets up the toolbar and asks
 * EarningsPresenter for the bonus network. The presenter answers through the EarningsContract
 * callbacks, and only the network, loading, completion and error ones act here. A network with
 * direct referrals becomes a Graph of up to three referral levels, drawn in a RecyclerView by the
 * Buchheim–Walker tree layout manager. A network without referrals instead opens a dialog that
 * offers the referral screen or closes the activity.
 */
package com.renmetro.xpaylife.view.merchant.earnings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.renmetro.xpaylife.R
import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant
import com.renmetro.xpaylife.view.merchant.datalist.ReferAndEarnMerchantActivity

import dev.bandb.graphview.AbstractGraphAdapter
import dev.bandb.graphview.graph.Graph
import dev.bandb.graphview.graph.Node
import dev.bandb.graphview.layouts.tree.BuchheimWalkerConfiguration
import dev.bandb.graphview.layouts.tree.BuchheimWalkerLayoutManager
import dev.bandb.graphview.layouts.tree.TreeEdgeDecoration

class RefNetworkActivity : AppCompatActivity(), EarningsContract.ViewContract {

    /**
     * Holds the graph adapter built in setupGraphView; it stays null until a network with
     * referrals has arrived.
     */
    private var adapter: AbstractGraphAdapter<NodeViewHolder>? = null
    lateinit var mPresenter: EarningsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_referral_network)
        setToolbar()
        // The presenter reports back through this activity, so it is created after setContentView,
        // because the callbacks look up the progress bar and recycler in that layout.
        mPresenter = EarningsPresenter(this)
        mPresenter.getMerchantBonusNetwork()
    }

    private fun setToolbar() {
        title = getString(R.string.my_referrals)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The non-null assertion relies on setSupportActionBar above having installed the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
    }

    override fun onEarningsResponse(response: StatusResponseMerchant?) {

    }

    override fun onSetBillCycleResponse(response: StatusResponseMerchant?) {

    }

    override fun onDigitalServicesResponse(response: StatusResponseMerchant?) {

    }

    override fun onBillCategoryEarningsResponse(response: StatusResponseMerchant?) {

    }

    override fun onCommissionPopUpResponse(response: StatusResponseMerchant?) {

    }

    override fun onCategoryEarningsResponse(response: StatusResponseMerchant?) {

    }

    override fun onBillCycleResponse(response: StatusResponseMerchant?) {

    }

    override fun onCommissionListResponse(response: StatusResponseMerchant?) {

    }

    override fun onCommissionByCommissionResponse(response: StatusResponseMerchant?) {

    }

    override fun onMerchantBonusNetworkResponse(response: StatusResponseMerchant?) {
        // The assertion throws if the presenter passes a null response; a null bonusnetwork just
        // returns, which leaves the screen with no tree and no dialog.
        if (response!!.bonusnetwork == null) {
            return
        }
        // With zero direct referrals, no tree is drawn and the referral dialog is shown instead.
        if (response.bonusnetwork.childrenList.size > 0) {
            try {
                // Builds the referral tree up to three levels below the merchant
                var graph = Graph()
                // The root label is the name and totalAmount on two lines, while every referral
                // node below it uses referToAmount.
                val node1 = Node(response.bonusnetwork.name + "\n" + response.bonusnetwork.totalAmount)
                for (item: Int in 0 until response.bonusnetwork.childrenList.size) {
                    graph.addEdge(node1,
                        Node(
                            response.bonusnetwork.childrenList[item].name
                                    + "\n" + response.bonusnetwork.childrenList[item].referToAmount
                        ))
                    // Each edge's parent is rebuilt as a new Node from the same name and amount
                    // text as the node added one level up. For example, a child A with referrals B
                    // and C adds the edges A→B and A→C beside root→A.
                    if (response.bonusnetwork.childrenList[item].childrenList.size > 0) {
                        for (item1: Int in 0 until response.bonusnetwork.childrenList[item].childrenList.size)
                        {
                            graph.addEdge(
                                Node(
                                    response.bonusnetwork.childrenList[item].name + "\n"
                                            + response.bonusnetwork.childrenList[item].referToAmount),
                                Node(
                                    response.bonusnetwork.childrenList[item].childrenList[item1].name
                                            + "\n" + response.bonusnetwork.childrenList[item].childrenList[item1].referToAmount
                                ))
                            // This is the deepest level read: referrals of these third-level nodes
                            // are never added to the graph.
                            if (response.bonusnetwork.childrenList[item].childrenList[item1].childrenList.size > 0) {
                                for (item2: Int in 0 until response.bonusnetwork.childrenList[item].childrenList[item1].childrenList.size)
                                {
                                    graph.addEdge(
                                        Node(
                                            response.bonusnetwork.childrenList[item].childrenList[item1].name + "\n"
                                                    + response.bonusnetwork.childrenList[item].childrenList[item1].referToAmount
                                        ),
                                        Node(
                                            response.bonusnetwork.childrenList[item].childrenList[item1].childrenList[item2].name + "\n"
                                                    + response.bonusnetwork.childrenList[item].childrenList[item1].childrenList[item2].referToAmount
                                        ))
                                }
                            }
                        }
                    }
                }

                setupGraphView(graph)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            showReferralScreen()
        }
    }

    private fun showReferralScreen() {
        try {
            // Both buttons close this activity, and Refer also starts
            // ReferAndEarnMerchantActivity. With cancelable(false), the dialog can only end
            // through one of the buttons.
            MaterialDialog.Builder(this)
                .positiveText(R.string.refer)
                .cancelable(false)
                .negativeText(R.string.cancel)
                .content(R.string.refer_friends_merchant)
                .onPositive { dialog, _ ->
                    dialog.dismiss()
                    finish()
                    startActivity(Intent(this, ReferAndEarnMerchantActivity::class.java))
                }.onNegative { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun setupGraphView(graph: Graph?) {
        // Uses a fixed spacing of 100 between siblings, levels and subtrees, with the root at the
        // top. TreeEdgeDecoration draws the connecting lines between nodes.
        val configuration = BuchheimWalkerConfiguration.Builder()
            .setSiblingSeparation(100)
            .setLevelSeparation(100)
            .setSubtreeSeparation(100)
            .setOrientation(BuchheimWalkerConfiguration.ORIENTATION_TOP_BOTTOM)
            .build()
        findViewById<RecyclerView>(R.id.recycler).layoutManager = BuchheimWalkerLayoutManager(this, configuration)
        findViewById<RecyclerView>(R.id.recycler).addItemDecoration(TreeEdgeDecoration())

        val adapter = object : AbstractGraphAdapter<NodeViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NodeViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.tree_node, parent, false)
                return NodeViewHolder(view)
            }

            override fun onBindViewHolder(holder: NodeViewHolder, position: Int) {
                // Each node's data is the two-line label string built in
                // onMerchantBonusNetworkResponse, so toString shows the name and amount.
                holder.textView.text = this.getNodeData(position).toString()
            }
        }
        adapter.submitGraph(graph)
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        this.adapter = adapter
    }

    override fun onLoading() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }

    override fun onComplete() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

    }

    override fun onShowError(error: String?) {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

    }

    /**
     * Holds the tv_details text view from the tree_node layout for one graph node.
     */
    private inner class NodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView = itemView.findViewById(R.id.tv_details)

    }
}
