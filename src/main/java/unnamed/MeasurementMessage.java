/*
 * A protocol-buffer-style message with name, label, duration, float value, score and timestamp
 * fields, where bitField0_ records which fields were set. Static set and clear helpers take the
 * message as an argument and keep the presence bit and the field in step, and the has methods read
 * the bit back. One shared DEFAULT_INSTANCE is created at class load, passed to w with the class,
 * and used to produce builders and to answer A.
 */
package unnamed;

public final class MeasurementMessage extends n46 implements p66 {
	
	private static final MeasurementMessage DEFAULT_INSTANCE;
	
	static {
		DEFAULT_INSTANCE = new MeasurementMessage();
		w(MeasurementMessage.class, DEFAULT_INSTANCE);
	}
	
	/**
	 * Presence bits: 0x1 timestamp, 0x2 name, 0x4 label, 0x8 duration, 0x20 score.
	 */
	private int bitField0_;
	private String name_;
	private String label_;
	private long duration_;
	private float floatValue_;
	private double score_;
	private long timestamp_;
	
	private MeasurementMessage() {
		this.name_ = "";
		this.label_ = "";
	}
	
	public static ValueBuilder newBuilder() {
		// The builder comes from the default instance's j() and is cast to ValueBuilder.
		return (ValueBuilder) DEFAULT_INSTANCE.j();
	}
	
	public static MeasurementMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
	
	
	public final double getScore() {
		return this.score_;
	}
	
	public static void setScore(MeasurementMessage message, double value) {
		message.bitField0_ |= 0x20;
		message.score_ = value;
	}
	
	public static void clearScore(MeasurementMessage message) {
		// 0xFFFFFFDF is the complement of 0x20, so only the score bit is cleared.
		message.bitField0_ &= 0xFFFFFFDF;
		message.score_ = 0.0D;
	}
	
	
	public final long getDuration() {
		return this.duration_;
	}
	
	public static void setDuration(MeasurementMessage message, long value) {
		message.bitField0_ |= 8;
		message.duration_ = value;
	}
	
	public static void clearDuration(MeasurementMessage message) {
		// 0xFFFFFFF7 is the complement of 8 and clears only the duration bit.
		message.bitField0_ &= 0xFFFFFFF7;
		message.duration_ = 0L;
	}
	
	
	public final long getTimestamp() {
		return this.timestamp_;
	}
	
	public static void setTimestamp(MeasurementMessage message, long value) {
		message.bitField0_ |= 1;
		message.timestamp_ = value;
	}
	
	
	public final String getName() {
		return this.name_;
	}
	
	public static void setName(MeasurementMessage message, String value) {
		// getClass() throws NullPointerException on a null value before anything changes, so a
		// null name never sets the bit.
		value.getClass();
		message.bitField0_ |= 2;
		message.name_ = value;
	}
	
	
	public final String getLabel() {
		return this.label_;
	}
	
	public static void setLabel(MeasurementMessage message, String value) {
		value.getClass();
		message.bitField0_ |= 4;
		message.label_ = value;
	}
	
	public static void clearLabel(MeasurementMessage message) {
		message.bitField0_ &= 0xFFFFFFFB;
		// Restores the default instance's label rather than setting null.
		message.label_ = DEFAULT_INSTANCE.label_;
	}
	
	
	public final boolean hasScore() {
		return (this.bitField0_ & 0x20) != 0;
	}
	
	public final boolean hasDuration() {
		return (this.bitField0_ & 8) != 0;
	}
	
	public final boolean hasTimestamp() {
		return (this.bitField0_ & 0x1) != 0;
	}
	
	public final boolean hasLabel() {
		return (this.bitField0_ & 4) != 0;
	}
	
	@Override
	public final Object A(int action, Object param1, Object param2) {
		// Dispatches on action minus one. Action 1 returns the byte 1, and 3 returns n46.t built
		// from DEFAULT_INSTANCE. Action 4 returns a fresh message, 5 a new ValueBuilder and 6 the
		// default instance. Action 2 and any other value return null.
		switch (action - 1) {
			case 0:
				return (byte) 0x1;
			case 1:
				break;
			case 2:
				Object[] objects = new Object[]{"", "", "", "", "", "", ""};
				return n46.t(DEFAULT_INSTANCE, "", objects);
			case 3:
				return new MeasurementMessage();
			case 4:
				return new ValueBuilder(null);
			case 5:
				return DEFAULT_INSTANCE;
			default:
		}
		
		return null;
	}
	
}
