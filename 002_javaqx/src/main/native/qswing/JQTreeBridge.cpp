#include "qswing/JQTreeBridge.h"

#include <functional>
#include <QAbstractItemModel>
#include <QItemSelectionModel>
#include <QStyle>
#include <QTreeView>
#include <QVector>

#include "yu_ac_bg_etf_javaqx_qswing_JQTree.h"
#include "core/GuiThread.h"
#include "core/QStringAdapter.h"
#include "qswing/QSwingIconSetBridge.h"

static jmethodID getChildCountMethod;  // TreeNode.getChildCount()
static jmethodID getChildAtMethod;     // TreeNode.getChildAt(int)
static jmethodID toStringMethod;       // Object.toString()
static jmethodID getRootNodeMethod;    // JQTree._getRootNode()
static jmethodID nodeSelectedMethod;   // JQTree._nodeSelected(TreeNode)
static jmethodID setNodeIconMethod;    // JQTree._setNodeIcon(TreeNode)

/** A Java TreeNode the view has reached, and its children once the view asked for them. */
struct TreeItem {
    TreeItem(TreeItem* parent, jobject node)
        : parent(parent), node(node == nullptr ? nullptr : JVMWrapper::getEnv()->NewGlobalRef(node)),
          loaded(parent == nullptr), shownAsLeaf(false) {}
    ~TreeItem()
    {
        qDeleteAll(children);
        if(node != nullptr) {
            JVMWrapper::getEnv()->DeleteGlobalRef(node);
        }
    }

    TreeItem* parent;
    jobject node;
    QVector<TreeItem*> children;
    bool loaded;
    /** Unloaded, and the view was told it has no children. */
    bool shownAsLeaf;
};

/**
 * The Qt model of a JQTree: one row per TreeNode, under an invisible top item whose one child is
 * the root. A node's children are read (getChildCount, getChildAt) when the view first asks for
 * them, so CodeNode-like trees are read lazily. Java's TreeModel events never reach native code
 * (JQTree.ModelListener ignores them), so a timer compares the children read so far with the
 * nodes' current ones and reports inserted, removed and moved rows; a new root too.
 */
class JQTreeModel : public QAbstractItemModel {
public:
    JQTreeModel(JQTreeBridge* bridge, QObject* parent)
        : QAbstractItemModel(parent), bridge(bridge), top(nullptr, nullptr), useModel(false)
    {
        startTimer(300);
    }

    void setUseModel(bool use)
    {
        useModel = use;
        sync(&top, QModelIndex());
    }

    jobject getNode(const QModelIndex& index) const { return item(index)->node; }

    QModelIndex index(int row, int column, const QModelIndex& parent) const override
    {
        TreeItem* parentItem = load(item(parent));
        if(column != 0 || row < 0 || row >= parentItem->children.size()) {
            return QModelIndex();
        }
        return createIndex(row, 0, parentItem->children[row]);
    }

    QModelIndex parent(const QModelIndex& index) const override
    {
        TreeItem* parentItem = item(index)->parent;
        if(parentItem == nullptr || parentItem == &top) {
            return QModelIndex();
        }
        return createIndex(parentItem->parent->children.indexOf(parentItem), 0, parentItem);
    }

    int rowCount(const QModelIndex& parent) const override
    {
        return parent.column() > 0 ? 0 : load(item(parent))->children.size();
    }

    int columnCount(const QModelIndex&) const override { return 1; }

    bool hasChildren(const QModelIndex& parent) const override
    {
        TreeItem* parentItem = item(parent);
        if(parentItem->loaded) {
            return !parentItem->children.isEmpty();
        }
        // unread children are counted only (CodeNode reads one folder level for it)
        parentItem->shownAsLeaf = childCount(parentItem) == 0;
        return !parentItem->shownAsLeaf;
    }

    QVariant data(const QModelIndex& index, int role) const override
    {
        if(!index.isValid()) {
            return QVariant();
        }
        if(role == Qt::DecorationRole) {
            return bridge->getNodeIcon(item(index)->node);
        }
        if(role != Qt::DisplayRole) {
            return QVariant();
        }
        JNIEnv* env = JVMWrapper::getEnv();
        jstring text = static_cast<jstring>(JNIObject(env, item(index)->node).callMethod<jobject>(toStringMethod));
        JNIObject::checkException(env);
        QString string = QStringAdapter::toQString(env, text);
        env->DeleteLocalRef(text);
        return string;
    }

protected:
    void timerEvent(QTimerEvent*) override { sync(&top, QModelIndex()); }

private:
    TreeItem* item(const QModelIndex& index) const
    {
        return index.isValid() ? static_cast<TreeItem*>(index.internalPointer()) : &top;
    }

    /** The node's current children as local references (the top item's is the root). */
    QVector<jobject> readChildren(TreeItem* parentItem) const
    {
        QVector<jobject> nodes;
        if(parentItem == &top) {
            jobject root = useModel ? bridge->getRootNode() : nullptr;
            if(root != nullptr) {
                nodes.append(root);
            }
            return nodes;
        }
        JNIEnv* env = JVMWrapper::getEnv();
        JNIObject node(env, parentItem->node);
        for(jint i = 0, count = childCount(parentItem); i < count; i++) {
            jobject child = node.callMethod<jobject>(getChildAtMethod, i);
            if(!JNIObject::checkException(env) && child != nullptr) {
                nodes.append(child);
            }
        }
        return nodes;
    }

    jint childCount(TreeItem* parentItem) const
    {
        JNIEnv* env = JVMWrapper::getEnv();
        jint count = JNIObject(env, parentItem->node).callMethod<jint>(getChildCountMethod);
        return JNIObject::checkException(env) ? 0 : count;
    }

    /** Reads the item's children the first time they are asked for. */
    TreeItem* load(TreeItem* parentItem) const
    {
        if(!parentItem->loaded) {
            parentItem->loaded = true;
            for(jobject node : readChildren(parentItem)) {
                parentItem->children.append(new TreeItem(parentItem, node));
                JVMWrapper::getEnv()->DeleteLocalRef(node);
            }
        }
        return parentItem;
    }

    /** Brings the children read so far in line with the nodes' current children. */
    void sync(TreeItem* parentItem, const QModelIndex& parent)
    {
        if(!parentItem->loaded) {
            // a node shown as a leaf that got children: their rows are inserted below
            if(!parentItem->shownAsLeaf || childCount(parentItem) == 0) {
                return;
            }
            parentItem->loaded = true;
        }
        JNIEnv* env = JVMWrapper::getEnv();
        QVector<jobject> nodes = readChildren(parentItem);
        QVector<TreeItem*>& children = parentItem->children;
        bool same = nodes.size() == children.size();
        for(int i = 0; same && i < nodes.size(); i++) {
            same = env->IsSameObject(nodes[i], children[i]->node);
        }
        for(int i = children.size(); !same && --i >= 0;) {
            int j = 0;
            while(j < nodes.size() && !env->IsSameObject(nodes[j], children[i]->node)) {
                j++;
            }
            if(j == nodes.size()) {
                beginRemoveRows(parent, i, i);
                delete children.takeAt(i);
                endRemoveRows();
            }
        }
        for(int i = 0; i < nodes.size(); i++) {
            int j = i;
            while(!same && j < children.size() && !env->IsSameObject(nodes[i], children[j]->node)) {
                j++;
            }
            if(j == children.size()) {
                beginInsertRows(parent, i, i);
                children.insert(i, new TreeItem(parentItem, nodes[i]));
                endInsertRows();
            } else if(j != i) {
                beginMoveRows(parent, j, j, parent, i);
                children.move(j, i);
                endMoveRows();
            }
            env->DeleteLocalRef(nodes[i]);
        }
        for(int i = 0; i < children.size(); i++) {
            sync(children[i], index(i, 0, parent));
        }
    }

    JQTreeBridge* bridge;
    mutable TreeItem top;
    bool useModel;
};

JQTreeBridge::JQTreeBridge(jobject peer)
    : JQComponentBridge(peer, new QTreeView())
{
    QTreeView* tree = getTree();
    model = new JQTreeModel(this, tree);
    tree->setHeaderHidden(true);
    tree->setModel(model);
    connect(model, &QAbstractItemModel::rowsInserted, tree, [this](const QModelIndex& parent, int first) {
        if(!parent.isValid()) {
            getTree()->expand(model->index(first, 0, parent));
        }
    });
    connect(tree->selectionModel(), &QItemSelectionModel::selectionChanged, this, [this](const QItemSelection& selected) {
        if(!selected.isEmpty()) {
            callback(nodeSelectedMethod, model->getNode(selected.indexes().first()));
        }
    });
}

QTreeView* JQTreeBridge::getTree() const
{
    return qobject_cast<QTreeView*>(getWidget());
}

void JQTreeBridge::createIcon(jobject iconSet)
{
    icon = QSwingIconSetBridge::createIcon(JVMWrapper::getEnv(), iconSet);
}

void JQTreeBridge::setUseModel(bool useModel)
{
    model->setUseModel(useModel);
}

jobject JQTreeBridge::getRootNode()
{
    return callbackResult<jobject>(getRootNodeMethod);
}

QVariant JQTreeBridge::getNodeIcon(jobject node)
{
    // the icon set holds this node's icon only until the next node's: draw it now
    if(!callbackResult<jboolean>(setNodeIconMethod, node)) {
        return QVariant();
    }
    QTreeView* tree = getTree();
    return icon.pixmap(tree->style()->pixelMetric(QStyle::PM_SmallIconSize, nullptr, tree));
}

void JQTreeBridge::initialize(JNIEnv* env, jclass treeClass, jclass nodeClass)
{
    getChildCountMethod = env->GetMethodID(nodeClass, "getChildCount", "()I");
    getChildAtMethod = env->GetMethodID(nodeClass, "getChildAt", "(I)Lyu/ac/bg/etf/javaqx/qswing/tree/TreeNode;");
    jclass objectClass = env->FindClass("java/lang/Object");
    toStringMethod = env->GetMethodID(objectClass, "toString", "()Ljava/lang/String;");
    env->DeleteLocalRef(objectClass);
    getRootNodeMethod = env->GetMethodID(treeClass, "_getRootNode", "()Lyu/ac/bg/etf/javaqx/qswing/tree/TreeNode;");
    nodeSelectedMethod = env->GetMethodID(treeClass, "_nodeSelected", "(Lyu/ac/bg/etf/javaqx/qswing/tree/TreeNode;)V");
    setNodeIconMethod = env->GetMethodID(treeClass, "_setNodeIcon", "(Lyu/ac/bg/etf/javaqx/qswing/tree/TreeNode;)Z");
}

/** Runs work on the GUI thread on the bridge of the handle; nothing for 0 or a deleted tree. */
static void post(jlong handle, std::function<void(JQTreeBridge*)> work)
{
    JQTreeBridge* bridge = Bridge::as<JQTreeBridge>(handle);
    if(bridge != nullptr) {
        GuiThread::post(bridge, [bridge, work]() {
            if(bridge->getTree() != nullptr) {
                work(bridge);
            }
        });
    }
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTree__1initialize(JNIEnv* env, jclass treeClass, jclass nodeClass)
{
    JQTreeBridge::initialize(env, treeClass, nodeClass);
}

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTree__1create(JNIEnv* env, jobject self)
{
    return Bridge::create(env, self, [](jobject peer) { return new JQTreeBridge(peer); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTree__1createIcon(JNIEnv* env, jobject, jlong bridge, jobject iconSet)
{
    if(bridge == 0) {
        return;
    }
    jobject set = env->NewGlobalRef(iconSet);
    post(bridge, [set](JQTreeBridge* tree) {
        tree->createIcon(set);
        JVMWrapper::getEnv()->DeleteGlobalRef(set);
    });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQTree__1setUseModel(JNIEnv*, jobject, jlong bridge, jboolean useModel)
{
    post(bridge, [useModel](JQTreeBridge* tree) { tree->setUseModel(useModel); });
}
