#ifndef JAVAQX_JQTREEBRIDGE_H
#define JAVAQX_JQTREEBRIDGE_H

#include <QIcon>
#include <QVariant>

#include "qswing/JQComponentBridge.h"

class QTreeView;
class JQTreeModel;

/**
 * Bridge of JQTree: a QTreeView over a JQTreeModel, the Qt model of the Java TreeNodes under the
 * root that the peer's _getRootNode returns. The root is shown and expanded; node texts are their
 * toString(), node icons come from the tree's one QSwingIconSet, which _setNodeIcon loads with a
 * node's icon just before it is drawn. Java does not pass the TreeModel's events on, so the model
 * follows the nodes itself (see JQTreeModel). A selected node goes to _nodeSelected.
 */
class JQTreeBridge : public JQComponentBridge {
    Q_OBJECT
public:
    explicit JQTreeBridge(jobject peer);

    QTreeView* getTree() const;

    /** _createIcon: the shared icon set's QIcon. */
    void createIcon(jobject iconSet);
    /** _setUseModel: shows the tree of _getRootNode(), or nothing. */
    void setUseModel(bool useModel);

    /** The peer's _getRootNode() (a local reference; null for none). */
    jobject getRootNode();
    /** A pixmap of the node's icon, or nothing when the node has none. */
    QVariant getNodeIcon(jobject node);

    /** Caches the TreeNode methods and JQTree's callback IDs (JQTree._initialize). */
    static void initialize(JNIEnv* env, jclass treeClass, jclass nodeClass);

private:
    JQTreeModel* model;
    QIcon icon;
};

#endif
