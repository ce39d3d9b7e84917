/*
 * Builder that starts from SharedKeyTemplate's default instance when i is 1, and from
 * KeyTemplate's default otherwise.
 */
package app.data;

public final class KeyTemplateBuilder extends ProtoBuilder<KeyTemplate, KeyTemplateBuilder> {
    public KeyTemplateBuilder(int i) {
        super(i != 1 ? KeyTemplate.getDefaultInstance() : SharedKeyTemplate.getDefaultInstance());
    }
}
