/* Stands in for androidx.compose.runtime.Composer (ComposerImpl). A plain composer: every body runs (shouldExecute is always true, nothing
 * is skipped), values are remembered per group position (a small slot table of keyed groups), composition locals
 * are provided on a stack, and layout nodes and material widgets are emitted as compose.host.UiNode trees that
 * compose.host.ComposeHost turns into Android views. */
package compose.recomposer;

import compose.host.Remembered;
import compose.host.UiNode;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Composer {
    /** Group key of a node group (startNode / startReusableNode). */
    public static final int NODE_KEY = 125;

    /** True while the current group is new in this composition (nothing remembered yet). */
    public boolean inserting;
    /** The compound key of the current group position. */
    public long compoundKeyHash;
    /** The coroutine context effects of this composition run in (applyCoroutineContext). */
    public Object applyCoroutineContext;

    /** One group of the slot table: its key, its remembered slots and its child groups. */
    static final class Group {
        final int key;
        final ArrayList<Object> slots = new ArrayList<>();
        final ArrayList<Group> children = new ArrayList<>();
        ControlEvent scope;

        Group(int key) {
            this.key = key;
        }
    }

    static final class Frame {
        final Group group;
        final boolean inserting;
        final long hash;
        final boolean node;
        int slot;
        int child;
        int emitted;
        boolean skipped;

        Frame(Group group, boolean inserting, long hash, boolean node) {
            this.group = group;
            this.inserting = inserting;
            this.hash = hash;
            this.node = node;
        }
    }

    private final Group rootGroup = new Group(0);
    private final ArrayDeque<Frame> frames = new ArrayDeque<>();
    private final ArrayDeque<UiNode> nodes = new ArrayDeque<>();
    private final ArrayDeque<Map<Object, Object>> localStack = new ArrayDeque<>();
    private Map<Object, Object> locals = new HashMap<>();
    private final List<Remembered> toRemember = new ArrayList<>();
    private final List<Remembered> toForget = new ArrayList<>();
    private boolean composing;
    private UiNode rootNode;

    public Composer() {
    }

    // ---------------------------------------------------------------- composition passes (used by ComposeHost)

    /** Runs content (a Function2 of composer and changed flags) from the root and returns the emitted tree. */
    public UiNode composeRoot(Object content) {
        composing = true;
        frames.clear();
        nodes.clear();
        localStack.clear();
        locals = new HashMap<>();
        rootNode = new UiNode(UiNode.LAYOUT);
        rootNode.policy = new compose.host.Policy(compose.host.Policy.BOX, null, null);
        nodes.push(rootNode);
        Frame root = new Frame(rootGroup, rootGroup.children.isEmpty() && rootGroup.slots.isEmpty(), 0L, false);
        frames.push(root);
        syncFlags();
        try {
            compose.host.Fn.call2(content, this, 1);
            while (frames.size() > 1) {
                endGroup(false);
            }
            finishFrame(root);
        } finally {
            frames.clear();
            composing = false;
        }
        return rootNode;
    }

    public boolean isComposing() {
        return composing;
    }

    /** Tells remembered effects that entered or left the composition; called after the views are in place. */
    public void dispatchRememberObservers() {
        List<Remembered> forget = new ArrayList<>(toForget);
        toForget.clear();
        for (Remembered r : forget) {
            r.onForgotten();
        }
        List<Remembered> remember = new ArrayList<>(toRemember);
        toRemember.clear();
        for (Remembered r : remember) {
            r.onRemembered();
        }
    }

    /** Leaves the composition: every remembered effect is forgotten. */
    public void dispose() {
        forgetAll(rootGroup);
        rootGroup.children.clear();
        rootGroup.slots.clear();
        dispatchRememberObservers();
    }

    // ---------------------------------------------------------------- groups

    private Frame top() {
        return frames.peek();
    }

    private void syncFlags() {
        Frame f = frames.peek();
        inserting = f != null && f.inserting;
        compoundKeyHash = f != null ? f.hash : 0L;
    }

    private Frame startGroup(int key, boolean node) {
        Frame parent = top();
        ArrayList<Group> children = parent.group.children;
        int found = -1;
        for (int i = parent.child; i < children.size(); i++) {
            if (children.get(i).key == key) {
                found = i;
                break;
            }
        }
        Group group;
        boolean fresh;
        if (found >= 0) {
            // Groups passed over were not composed this time: they left the composition.
            for (int i = found - 1; i >= parent.child; i--) {
                forgetAll(children.remove(i));
            }
            group = children.get(parent.child);
            fresh = false;
        } else {
            group = new Group(key);
            children.add(parent.child, group);
            fresh = true;
        }
        long hash = (Long.rotateLeft(parent.hash, 3) ^ key) * 31 + parent.child;
        parent.child++;
        Frame frame = new Frame(group, parent.inserting || fresh, hash, node);
        frames.push(frame);
        syncFlags();
        return frame;
    }

    private void finishFrame(Frame frame) {
        if (frame.skipped) {
            return;
        }
        ArrayList<Object> slots = frame.group.slots;
        while (slots.size() > frame.slot) {
            forgetValue(slots.remove(slots.size() - 1));
        }
        ArrayList<Group> children = frame.group.children;
        while (children.size() > frame.child) {
            forgetAll(children.remove(children.size() - 1));
        }
    }

    private void endGroupInternal() {
        if (frames.size() <= 1) {
            return;
        }
        Frame frame = frames.pop();
        finishFrame(frame);
        if (frame.node && nodes.size() > 1) {
            nodes.pop();
        }
        syncFlags();
    }

    private void forgetAll(Group group) {
        for (Object slot : group.slots) {
            forgetValue(slot);
        }
        for (Group child : group.children) {
            forgetAll(child);
        }
    }

    private void forgetValue(Object value) {
        if (value instanceof Remembered) {
            toRemember.remove(value);
            toForget.add((Remembered) value);
        }
    }

    public void startRestartGroup(int key) {
        startGroup(key, false);
    }

    public ControlEvent endRestartGroup() {
        Group group = top().group;
        endGroupInternal();
        if (group.scope == null) {
            group.scope = new ControlEvent();
        }
        return group.scope;
    }

    public void startReplaceableGroup(int key) {
        startGroup(key, false);
    }

    /** Starts a group for a composable's own slots (used by the material stand-ins). */
    public void startGroup(int key) {
        startGroup(key, false);
    }

    public void endReplaceableGroup(boolean isNode) {
        end(isNode);
    }

    public void endReplaceableGroup() {
        end(false);
    }

    /** Ends the current group; true ends a node group (and the node). */
    public void end(boolean isNode) {
        endGroupInternal();
    }

    public void endGroup(boolean isNode) {
        end(isNode);
    }

    /** startDefaults / endDefaults: plain groups here. */
    public void startDefaults() {
        startGroup(-127, false);
    }

    public void endDefaults() {
        end(false);
    }

    /** defaultsInvalid: defaults are always computed again. */
    public boolean getDefaultsInvalid() {
        return true;
    }

    /** Always true: the stand-in runs every body. */
    public boolean shouldExecute(int parametersChanged, boolean anyChanged) {
        return true;
    }

    /** Keeps what the group remembered; only reached when a body is not run. */
    public void skipToGroupEnd() {
        Frame frame = top();
        if (frame != null) {
            frame.skipped = true;
        }
    }

    // ---------------------------------------------------------------- remembered values

    public Object rememberedValue() {
        Frame frame = top();
        ArrayList<Object> slots = frame.group.slots;
        if (frame.slot < slots.size()) {
            return slots.get(frame.slot++);
        }
        slots.add(EmptySlot.EMPTY);
        frame.slot++;
        return EmptySlot.EMPTY;
    }

    public void updateRememberedValue(Object value) {
        Frame frame = top();
        ArrayList<Object> slots = frame.group.slots;
        int index = frame.slot - 1;
        if (index < 0) {
            slots.add(0, value);
            frame.slot = 1;
        } else {
            Object old = slots.set(index, value);
            if (old != value) {
                forgetValue(old);
            }
        }
        if (value instanceof Remembered) {
            toForget.remove(value);
            toRemember.add((Remembered) value);
        }
    }

    private boolean compareAndStore(Object value, boolean identity) {
        Frame frame = top();
        ArrayList<Object> slots = frame.group.slots;
        if (frame.slot < slots.size()) {
            Object prev = slots.get(frame.slot);
            frame.slot++;
            boolean same = prev != EmptySlot.EMPTY && (identity ? prev == value : Objects.equals(prev, value));
            if (!same) {
                slots.set(frame.slot - 1, value);
            }
            return !same;
        }
        slots.add(value);
        frame.slot++;
        return true;
    }

    public boolean changed(Object value) {
        return compareAndStore(value, false);
    }

    public boolean changed(long value) {
        return compareAndStore(value, false);
    }

    public boolean changed(boolean value) {
        return compareAndStore(value, false);
    }

    public boolean changed(int value) {
        return compareAndStore(value, false);
    }

    public boolean changed(float value) {
        return compareAndStore(value, false);
    }

    public boolean changedInt(int value) {
        return compareAndStore(value, false);
    }

    public boolean changedInstance(Object value) {
        return compareAndStore(value, true);
    }

    // ---------------------------------------------------------------- nodes

    public void startReusableNode() {
        startGroup(NODE_KEY, true);
    }

    public void startNode() {
        startGroup(NODE_KEY, true);
    }

    /** Emits a layout node (Row / Column / Box) at the current node group; the setters that follow configure it. */
    public void createNode(Object factory) {
        UiNode node = null;
        if (factory instanceof compose.host.NodeFactory) {
            node = ((compose.host.NodeFactory) factory).create();
        }
        if (node == null) {
            node = new UiNode(UiNode.LAYOUT);
        }
        pushNode(node);
    }

    /** The views are built afresh from each pass, so a reused node is emitted like a new one. */
    public void useNode() {
        pushNode(new UiNode(UiNode.LAYOUT));
    }

    private void pushNode(UiNode node) {
        Frame frame = top();
        node.key = frame.hash;
        nodes.peek().add(node);
        nodes.push(node);
    }

    /** The node the setters of the current node group apply to. */
    public UiNode currentNode() {
        return nodes.peek();
    }

    /** Adds a leaf or container element (text, button, ...) under the current node. */
    public void emit(UiNode node) {
        Frame frame = top();
        node.key = frame.hash * 31 + 7 + frame.emitted++;
        nodes.peek().add(node);
    }

    /** Makes node the parent of what is emitted next, until popNode. */
    public void pushContainer(UiNode node) {
        nodes.push(node);
    }

    public void popNode() {
        if (nodes.size() > 1) {
            nodes.pop();
        }
    }

    // ---------------------------------------------------------------- composition locals

    public CompositionLocalMap currentCompositionLocalMap() {
        return new CompositionLocalMap(new HashMap<>(locals));
    }

    public Object consume(Object local) {
        if (locals.containsKey(local)) {
            return locals.get(local);
        }
        if (local instanceof compose.host.Local) {
            return ((compose.host.Local) local).defaultValue();
        }
        return null;
    }

    /** CompositionLocalProvider: value holds for local until endProvide. */
    public void provide(Object local, Object value) {
        localStack.push(locals);
        locals = new HashMap<>(locals);
        locals.put(local, value);
    }

    public void endProvide() {
        if (!localStack.isEmpty()) {
            locals = localStack.pop();
        }
    }
}
