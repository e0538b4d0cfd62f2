package unnamed;

/** Marks the generated messages and their builders (NameMessage, ProtoMessage, RequestBuilder2 ...). */
public interface MessageOrBuilder2 {
}
