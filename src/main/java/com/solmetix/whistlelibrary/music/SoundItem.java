/*
 * Describes one built-in sound: an id, a display title, a resource name prefix and how many
 * numbered variants exist, from which pickFileName chooses one at random per play. Instances come
 * only from Builder. Its setters write fields through the static access methods, and build checks
 * that all four were set.
 */
package com.solmetix.whistlelibrary.music;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class SoundItem {
    private long id = -1;

    private String title = "";

    private String prefix = "";

    private int variants;

    private final Random random = new Random();

    public final int getVariants() {
        return this.variants;
    }

    public final long getId() {
        return this.id;
    }

    public final String getPrefix() {
        return this.prefix;
    }

    public final String pickFileName() {
        // nextInt returns 0 to variants - 1. It needs variants to be at least 1, or it throws
        // IllegalArgumentException.
        int variant = random.nextInt(this.variants);

        int i = variant + 1;
        // Variant 1 uses the bare prefix and later ones add "_n"; with prefix "sound4" and 2
        // variants, the result is "sound4" or "sound4_2".
        String postfix = i == 1 ? "" : "_" + i;
        return this.prefix + postfix;
    }

    public final String getTitle() {
        return this.title;
    }

    private SoundItem() { }

    public static final /* synthetic */ void access$setVariants(SoundItem $this, int i) {
        $this.variants = i;
    }

    public static final /* synthetic */ void access$setId(SoundItem $this, long l) {
        $this.id = l;
    }

    public static final /* synthetic */ void access$setPrefix(SoundItem $this, String str) {
        $this.prefix = str;
    }

    public static final /* synthetic */ void access$setTitle(SoundItem $this, String str) {
        $this.title = str;
    }

    public static final class Builder {
        /**
         * One item per Builder: every build returns this same instance, so setters called
         * afterwards also change items already built.
         */
        private final SoundItem item = new SoundItem();

        public final SoundItem build() {
            boolean invalid = false;
            // The id must be positive, title and prefix non-empty and variants non-zero; otherwise
            // build throws "Not enough params".
            if (item.getId() <= 0 || item.getTitle().length() <= 0 || item.getPrefix().length() <= 0 || item.getVariants() == 0)
                invalid = true;
            if (!invalid) return item;
            throw new IllegalArgumentException("Not enough params");
        }

        public final Builder setId(long id) {
            SoundItem.access$setId(item, id);
            return this;
        }

        public final Builder setPrefix(String prefix) {
            Intrinsics.checkParameterIsNotNull(prefix, "prefix");
            SoundItem.access$setPrefix(item, prefix);
            return this;
        }

        public final Builder setVariants(int variants) {
            SoundItem.access$setVariants(item, variants);
            return this;
        }

        public final Builder setTitle(String title) {
            Intrinsics.checkParameterIsNotNull(title, "title");
            SoundItem.access$setTitle(item, title);
            return this;
        }
    }
}
