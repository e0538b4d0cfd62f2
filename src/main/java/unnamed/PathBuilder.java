/*
 * Records a shape as two lists built by the same calls: path segments that replay into an android
 * Path, and shadow operations that a ShadowDrawer renders. Each lineTo or addArc appends one
 * segment and one operation. Before that operation, a zero-size turning arc is inserted when the
 * new direction differs from the current angle by a clockwise turn of at most 180 degrees. The end
 * point and current angle carry over from call to call; moveTo or reset starts over by clearing
 * both lists. createShadowOperation then adds the final turn to the end angle and snapshots the
 * operations into one drawable operation.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * PathBuilder类
 * 用于构建形状路径，支持弧形和线条，并能生成相应的阴影绘制操作
 */
public final class PathBuilder {
    /**
     * 路径构建器构造函数
     * 初始化时将当前点移动到原点(0,0)，起始角度为270度
     */
    public PathBuilder() {
        // Start and end point become the origin, current and end angle become 270 (270 plus a zero
        // sweep, mod 360), and both lists start empty.
        this.moveTo(0.0F, 0.0F);
    }

    /**
     * 获取当前结束点的Y坐标
     * @return 当前结束点的Y坐标
     */
    public final float getEndY() {
        return this.endY;
    }

    /**
     * 获取当前路径的结束角度
     * @return 当前路径的结束角度（度）
     */
    private float getEndAngle() {
        return this.endAngle;
    }

    /**
     * 设置当前路径的结束角度
     * @param endAngle 新的结束角度值
     */
    private void setEndAngle(float endAngle) {
        this.endAngle = endAngle;
    }

    /**
     * 获取当前路径的起始角度
     * @return 当前路径的起始角度（度）
     */
    private float getCurrentAngle() {
        return this.currentAngle;
    }

    /**
     * 设置当前路径的起始角度
     * @param currentAngle 新的起始角度值
     */
    private void setCurrentAngle(float currentAngle) {
        this.currentAngle = currentAngle;
    }

    /**
     * 获取当前结束点的X坐标
     * @return 当前结束点的X坐标
     */
    public final float getEndX() {
        return this.endX;
    }

    /**
     * 设置当前结束点的Y坐标
     * @param endY 新的结束点Y坐标
     */
    private void setEndY(float endY) {
        this.endY = endY;
    }

    /**
     * 获取当前起始点的Y坐标
     * @return 当前起始点的Y坐标
     */
    public final float getStartY() {
        return this.startY;
    }

    /**
     * 设置当前起始点的Y坐标
     * @param startY 新的起始点Y坐标
     */
    private void setStartY(float startY) {
        this.startY = startY;
    }

    /**
     * 获取当前起始点的X坐标
     * @return 当前起始点的X坐标
     */
    public final float getStartX() {
        return this.startX;
    }

    /**
     * 设置当前结束点的X坐标
     * @param endX 新的结束点X坐标
     */
    private void setEndX(float endX) {
        this.endX = endX;
    }

    /**
     * 设置当前起始点的X坐标
     * @param startX 新的起始点X坐标
     */
    private void setStartX(float startX) {
        this.startX = startX;
    }

    /**
     * 添加一段弧形路径
     * @param startX 弧边界左侧坐标
     * @param startY 弧边界顶部坐标
     * @param endX 弧边界右侧坐标
     * @param endY 弧边界底部坐标
     * @param startAngle 起始角度
     * @param sweepAngle 扫过的角度
     */
    public void addArc(float startX, float startY, float endX, float endY, float startAngle, float sweepAngle) {
        // 创建弧形路径段
        ArcSegment arcSegment = new ArcSegment(startX, startY, endX, endY);
        // The segment keeps bounds and angles in untransformed shape coordinates; applyToPath
        // later replays it through Path.arcTo.
        ArcSegment.setStartAngleOf(arcSegment, startAngle);
        ArcSegment.setSweepAngleOf(arcSegment, sweepAngle);
        this.shapePaths.add(arcSegment);

        // 创建并添加弧形绘制操作
        ArcOperation arcOperation = new ArcOperation(arcSegment);
        // A negative sweep turns the shadow directions by 180 degrees: start 90 with sweep -90
        // gives arcEndAngle 0 and operation angles 270 and 180, while start 0 with sweep 90 keeps
        // 0 and 90.
        float arcEndAngle = startAngle + sweepAngle;
        boolean isCounterClockwise = sweepAngle < 0.0F;
        // addOperation may insert a turning arc before this operation, and it leaves the current
        // angle at the second value.
        this.addOperation(arcOperation,
                isCounterClockwise ? (180.0F + startAngle) % 360.0F : startAngle,
                isCounterClockwise ? (180.0F + arcEndAngle) % 360.0F : arcEndAngle);

        // 更新结束点坐标
        float centerX = (endX - startX) / 2.0F * (float) Math.cos(Math.toRadians(arcEndAngle)) + (startX + endX) * 0.5F;
        // The new end point lies on the ellipse inscribed in the bounds, at arcEndAngle. For
        // bounds (0,0,10,10) and end angle 90, x = 5*cos 90° + 5 = 5 and y = 5*sin 90° + 5 = 10,
        // so the next lineTo starts at (5,10).
        float centerY = (endY - startY) / 2.0F * (float) Math.sin(Math.toRadians(arcEndAngle)) + (startY + endY) * 0.5F;
        this.setEndX(centerX);
        this.setEndY(centerY);
    }

    /**
     * 将所有路径段应用到指定的Path对象
     * @param transform 变换矩阵
     * @param path 目标Path对象
     */
    public void applyToPath(Matrix transform, Path path) {
        // Segments replay in insertion order, and each continues from wherever the previous one
        // left the Path.
        int segmentCount = this.shapePaths.size();
        for (int i = 0; i < segmentCount; ++i) {
            PathSegment segment = (PathSegment) this.shapePaths.get(i);
            segment.applyTo(transform, path);
        }
    }

    public boolean isEmpty() {
        return false;
    }

    /**
     * 创建用于绘制阴影的PathOperation
     * @param transform 变换矩阵
     * @return 可以绘制阴影的PathOperation实例
     */
    public PathOperation createShadowOperation(Matrix transform) {
        // The turn to the end angle is appended to this builder's own operation list. A second
        // call adds no further turn, because the angle either already matches or the turn was
        // skipped again.
        float finalAngle = this.getEndAngle();
        this.addAngleArc(finalAngle);

        // 创建变换矩阵的副本和操作列表的副本
        Matrix transformCopy = new Matrix(transform);
        // The copied matrix and list keep the returned operation unchanged if the builder is later
        // reset or extended, but the operation objects inside the list are shared, not copied.
        List<PathOperation> operationsCopy = new ArrayList<>(this.operations);

        // 返回可以绘制阴影的匿名PathOperation实例
        return new PathOperation() {
            // The matrix argument is ignored, and every operation draws with the transform
            // captured when createShadowOperation ran.
            @Override
            public void drawOperation(Matrix matrix, ShadowDrawer shadowDrawer, int shadowWidth, Canvas canvas) {
                // 以复制的变换矩阵绘制每个操作
                for (PathOperation operation : operationsCopy) {
                    operation.drawOperation(transformCopy, shadowDrawer, shadowWidth, canvas);
                }
            }
        };
    }

    /**
     * 直线段表示类，用于表示路径中的直线
     */
    public static final class LineSegment extends PathSegment {
        /**
         * Target point of the line in untransformed shape coordinates; the line starts wherever
         * the Path currently ends.
         */
        public float pointX;
        public float pointY;

        public static float setPointYOf(LineSegment segment, float pointY) {
            segment.pointY = pointY;
            return pointY;
        }

        public static float setPointXOf(LineSegment segment, float pointX) {
            segment.pointX = pointX;
            return pointX;
        }

        @Override
        public void applyTo(Matrix transform, Path path) {
            // The Path is mapped back by the inverse transform so lineTo works in shape
            // coordinates, and then it is mapped forward again. This segment's own matrix serves
            // as scratch space for the inverse.
            Matrix transformInverse = this.matrix;
            transform.invert(transformInverse);
            path.transform(transformInverse);
            path.lineTo(this.pointX, this.pointY);
            path.transform(transform);
        }

        public static float pointYOf(LineSegment segment) {
            return segment.pointY;
        }

        public static float pointXOf(LineSegment segment) {
            return segment.pointX;
        }
    }

    /**
     * 弧形段表示类，用于表示路径中的弧形
     */
    public static final class ArcSegment extends PathSegment {
        /**
         * A single RectF is reused by every ArcSegment.applyTo call and is overwritten with this
         * arc's bounds just before each arcTo.
         */
        public static final RectF tempBounds = new RectF();
        @Deprecated
        public float left;
        @Deprecated
        public float top;
        @Deprecated
        public float right;
        @Deprecated
        public float bottom;
        @Deprecated
        public float startAngle;
        @Deprecated
        public float sweepAngle;

        /**
         * 构造函数，创建一个弧形段并设置其边界
         * @param left 边界左侧坐标
         * @param top 边界顶部坐标
         * @param right 边界右侧坐标
         * @param bottom 边界底部坐标
         */
        public ArcSegment(float left, float top, float right, float bottom) {
            this.setLeft(left);
            this.setTop(top);
            this.setRight(right);
            this.setBottom(bottom);
        }

        private float getTop() {
            return this.top;
        }

        private float getBottom() {
            return this.bottom;
        }

        public static float rightOf(ArcSegment arc) {
            return arc.getRight();
        }

        private float getRight() {
            return this.right;
        }

        public static void setSweepAngleOf(ArcSegment arc, float sweepAngle) {
            arc.setSweepAngle(sweepAngle);
        }

        public static void setStartAngleOf(ArcSegment arc, float startAngle) {
            arc.setStartAngle(startAngle);
        }

        private float getStartAngle() {
            return this.startAngle;
        }

        public static float bottomOf(ArcSegment arc) {
            return arc.getBottom();
        }

        private void setTop(float top) {
            this.top = top;
        }

        private float getSweepAngle() {
            return this.sweepAngle;
        }

        public static float startAngleOf(ArcSegment arc) {
            return arc.getStartAngle();
        }

        public static float sweepAngleOf(ArcSegment arc) {
            return arc.getSweepAngle();
        }

        public static float leftOf(ArcSegment arc) {
            return arc.getLeft();
        }

        private float getLeft() {
            return this.left;
        }

        public static float topOf(ArcSegment arc) {
            return arc.getTop();
        }

        private void setStartAngle(float startAngle) {
            this.startAngle = startAngle;
        }

        @Override
        public void applyTo(Matrix transform, Path path) {
            Matrix transformInverse = this.matrix;
            transform.invert(transformInverse);
            path.transform(transformInverse);
            tempBounds.set(this.getLeft(), this.getTop(), this.getRight(), this.getBottom());
            // With forceMoveTo false, arcTo joins the Path's current point to the arc's start with
            // a line rather than opening a new contour.
            path.arcTo(tempBounds, this.getStartAngle(), this.getSweepAngle(), false);
            path.transform(transform);
        }

        private void setSweepAngle(float sweepAngle) {
            this.sweepAngle = sweepAngle;
        }

        private void setRight(float right) {
            this.right = right;
        }

        private void setLeft(float left) {
            this.left = left;
        }

        private void setBottom(float bottom) {
            this.bottom = bottom;
        }
    }

    /**
     * PathOperation类，可由ShadowDrawer绘制阴影的操作基类
     */
    public static abstract class PathOperation {
        /**
         * Scratch matrix owned by each operation; LineOperation overwrites it on every draw.
         */
        public final Matrix matrix = new Matrix();

        public abstract void drawOperation(Matrix matrix, ShadowDrawer shadowDrawer, int shadowWidth, Canvas canvas);

        public final void drawWith(ShadowDrawer shadowDrawer, int shadowWidth, Canvas canvas) {
            // Draws with the static sharedMatrix, a single Matrix common to all operations,
            // created as identity.
            drawOperation(sharedMatrix, shadowDrawer, shadowWidth, canvas);
        }

        public static final Matrix sharedMatrix = new Matrix();
    }

    /**
     * ArcOperation类，表示一个可以由ShadowDrawer类绘制的弧形
     */
    public static final class ArcOperation extends PathOperation {
        public final ArcSegment arc;

        public ArcOperation(ArcSegment arcSegment) {
            this.arc = arcSegment;
        }

        @Override
        public void drawOperation(Matrix matrix, ShadowDrawer shadowDrawer, int shadowWidth, Canvas canvas) {
            // A new RectF is built from the arc's stored bounds on each draw, and the given matrix
            // is passed through unchanged.
            float startAngle = ArcSegment.startAngleOf(this.arc);
            float sweepAngle = ArcSegment.sweepAngleOf(this.arc);
            RectF arcBounds = new RectF(ArcSegment.leftOf(this.arc), ArcSegment.topOf(this.arc), ArcSegment.rightOf(this.arc), ArcSegment.bottomOf(this.arc));
            shadowDrawer.drawArcShadow(canvas, matrix, arcBounds, shadowWidth, startAngle, sweepAngle);
        }
    }

    /**
     * LineOperation类，表示可以由ShadowDrawer类绘制的线条
     */
    public static final class LineOperation extends PathOperation {
        public final LineSegment segment;
        /**
         * The start point is copied from the builder's end point when the line was added, since
         * LineSegment stores only its end.
         */
        public final float startX;
        public final float startY;

        public LineOperation(LineSegment segment, float startX, float startY) {
            this.segment = segment;
            this.startX = startX;
            this.startY = startY;
        }

        /**
         * 绘制线段的阴影
         * @param matrix 变换矩阵
         * @param shadowDrawer 阴影绘制器
         * @param shadowWidth 阴影宽度
         * @param canvas 画布对象
         */
        @Override
        public void drawOperation(Matrix matrix, ShadowDrawer shadowDrawer, int shadowWidth, Canvas canvas) {
            // 计算线段长度并创建矩形
            LineSegment segment = this.segment;
            float endY = LineSegment.pointYOf(segment);
            float deltaY = this.startY;
            float endX = LineSegment.pointXOf(segment);
            float deltaX = this.startX;
            // The length of the line, found with Math.hypot: from (0,0) to (3,4) it is 5.
            float lineLength = (float) Math.hypot(endY - deltaY, endX - deltaX);

            // A zero-height rectangle runs from the origin along +x, and the matrix below lays it
            // onto the actual line.
            RectF lineRect = new RectF(0.0F, 0.0F, lineLength, 0.0F);

            // 变换矩阵
            Matrix modifiedMatrix = this.matrix;
            // Pre-translate and then pre-rotate mean the rectangle is first rotated by getAngle
            // about the origin and then moved to the start point, all before the caller's matrix
            // applies. For (0,0) to (3,4), the rotation is about 53.13 degrees.
            modifiedMatrix.set(matrix);
            modifiedMatrix.preTranslate(this.startX, this.startY);
            modifiedMatrix.preRotate(this.getAngle());

            // 绘制阴影
            shadowDrawer.drawEdgeShadow(canvas, modifiedMatrix, lineRect, shadowWidth);
        }

        public float getAngle() {
            LineSegment segment = this.segment;
            // The angle in degrees is the arctangent of the slope dy/dx: from (0,0) to (10,10) the
            // slope is 1, which gives 45.
            return (float) Math.toDegrees(Math.atan((LineSegment.pointYOf(segment) - this.startY) / (LineSegment.pointXOf(segment) - this.startX)));
        }
    }

    /**
     * PathSegment类
     * 路径段基类，可应用到Path对象上
     */
    public static abstract class PathSegment {
        /**
         * Scratch matrix that each segment uses to hold the inverse transform during applyTo.
         */
        public final Matrix matrix = new Matrix();

        /**
         * 将此路径段应用到指定的Path对象
         * @param matrix 变换矩阵
         * @param path 目标Path对象
         */
        public abstract void applyTo(Matrix matrix, Path path);
    }

    // 成员变量定义
    @Deprecated
    public float currentAngle; // 当前角度
    /**
     * endAngle is the direction createShadowOperation finally turns to, while currentAngle is the
     * direction the last recorded operation ended at.
     */
    @Deprecated
    public float endAngle; // 结束角度
    /**
     * Set only by reset; lineTo and addArc move only the end point.
     */
    @Deprecated
    public float startX, startY; // 起始点坐标
    @Deprecated
    public float endX, endY; // 结束点坐标
    /**
     * The two lists grow together but not one to one, because turning arcs go only into
     * operations.
     */
    public final ArrayList<PathSegment> shapePaths = new ArrayList<>(); // 存储所有路径段
    public final ArrayList<PathOperation> operations = new ArrayList<>(); // 存储所有路径操作

    /**
     * 从当前结束点添加一条直线到指定点
     */
    public void lineTo(float x, float y) {
        LineSegment lineSegment = new LineSegment();
        LineSegment.setPointXOf(lineSegment, x);
        LineSegment.setPointYOf(lineSegment, y);
        this.shapePaths.add(lineSegment);

        // 创建并添加线条绘制操作
        LineOperation lineOperation = new LineOperation(lineSegment, this.getEndX(), this.getEndY());
        // Start and end angle are both the line's angle plus 270, so a line from (0,0) to (10,10)
        // has direction 45 + 270 = 315.
        float lineAngle = lineOperation.getAngle();
        float startAngle = lineAngle + 270.0F;
        float endAngle = lineAngle + 270.0F;
        this.addOperation(lineOperation, startAngle, endAngle);

        // 更新结束点坐标
        this.setEndX(x);
        // The end point moves only after LineOperation has captured the old end as the line's
        // start.
        this.setEndY(y);
    }

    /**
     * 将点移动到指定坐标，并重置当前角度
     * @param x 目标x坐标
     * @param y 目标y坐标
     */
    public void moveTo(float x, float y) {
        // Starts a new shape facing 270 degrees and drops every segment and operation recorded so
        // far.
        this.reset(x, y, 270.0F, 0.0F);
    }

    /**
     * 添加相应的操作移动到指定角度
     * @param targetAngle 目标角度
     */
    private void addAngleArc(float targetAngle) {
        // Already facing the target, so no turning arc is needed.
        if (this.getCurrentAngle() == targetAngle) {
            return;
        }

        // The clockwise turn is folded into 0 to 360: 270 to 315 gives 45, 270 to 0 gives 90, and
        // 0 to 270 gives 270.
        float angleDifference = (targetAngle - this.getCurrentAngle() + 360.0F) % 360.0F;
        // Turns over 180 degrees add no arc and leave the current angle unchanged here;
        // addOperation sets it to the new operation's end angle anyway.
        if (angleDifference > 180.0F) {
            return;
        }

        // 以当前结束点作为弧的边界
        float centerX = this.getEndX();
        // Left, top, right and bottom are all the end point, so the turning arc has zero size and
        // only its angles reach the shadow drawer.
        float startY = this.getEndY();
        float endX = this.getEndX();
        float endY = this.getEndY();

        // 创建并添加弧形绘制操作
        ArcSegment arcSegment = new ArcSegment(centerX, startY, endX, endY);
        ArcSegment.setStartAngleOf(arcSegment, this.getCurrentAngle());
        ArcSegment.setSweepAngleOf(arcSegment, angleDifference);
        // The turning arc goes only into operations, not shapePaths, so it affects shadows but not
        // the Path outline.
        this.operations.add(new ArcOperation(arcSegment));

        // 更新当前角度
        this.setCurrentAngle(targetAngle);
    }

    /**
     * 重置路径到指定位置和角度
     * @param x 新的起始点x坐标
     * @param y 新的起始点y坐标
     * @param currentAngle 新的起始角度
     * @param deltaAngle 需要添加的角度
     */
    public void reset(float x, float y, float currentAngle, float deltaAngle) {
        // 更新起点和终点坐标
        this.setStartX(x);
        this.setStartY(y);
        this.setEndX(x);
        this.setEndY(y);

        // 更新角度
        this.setCurrentAngle(currentAngle);
        // For a nonnegative sum the result stays below 360: 270 plus 180 gives 90.
        this.setEndAngle((currentAngle + deltaAngle) % 360.0F);

        // 清空路径段和操作列表
        this.shapePaths.clear();
        // Both lists are cleared together so that segments and operations keep describing the same
        // shape.
        this.operations.clear();
    }

    /**
     * 先过渡到起始角度，再添加操作并设置当前角度
     * @param operation 要添加的操作
     * @param startAngle 操作的起始角度
     * @param endAngle 操作完成后的角度
     */
    private void addOperation(PathOperation operation, float startAngle, float endAngle) {
        // The turn is added first, so the shadow drawer sees the corner before the edge that
        // follows it.
        this.addAngleArc(startAngle);
        this.operations.add(operation);
        // The current angle is set unconditionally, even when addAngleArc skipped a turn over 180
        // degrees.
        this.setCurrentAngle(endAngle);
    }
}
