/*
 * Message type on the cg5 base holding a kind, a version and a payload object, with one default
 * instance registered with cg5 in the static block. newBuilder gets a gq5 builder through f() on
 * that default instance.
 */
package unnamed;

public final class TaskMessage extends cg5 implements yj5
{
    private static final TaskMessage DEFAULT_INSTANCE = new TaskMessage();
    private int bitField0;
    private Object payload;
    private int kind;
    private int version = 0;

    private TaskMessage()
    {
    }

    public static gq5 newBuilder()
    {
        return (gq5) TaskMessage.DEFAULT_INSTANCE.f();
    }

    public static TaskMessage getDefaultInstance()
    {
        return TaskMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final Object u(final int method, final Object arg0, final Object arg1)
    {
        // Codes are shifted by one. Code 1 returns byte 1, 3 the schema info, 4 a new message, 5 a
        // gq5 builder and 6 the default; 2 and unlisted codes return null.
        switch (method - 1)
        {

            default:
                return null;
            case 0:
                return (byte) 1;
            case 2:
                return cg5.n(TaskMessage.DEFAULT_INSTANCE, "", new Object[] {
                        "", "", "", "", aq5.a, hs5.class
                });

            case 3:
                return new TaskMessage();

            case 4:
                return new gq5(null);

            case 5:
                return TaskMessage.DEFAULT_INSTANCE;
        }
    }

    static
    {
        cg5.q(TaskMessage.class, TaskMessage.DEFAULT_INSTANCE);
    }

    public static void setKind(final TaskMessage message, final int value)
    {
        // Stores one less than the argument, so setKind(3) stores 2; bit 0 then marks kind as set.
        message.kind = value - 1;
        message.bitField0 |= 1;
    }
}
