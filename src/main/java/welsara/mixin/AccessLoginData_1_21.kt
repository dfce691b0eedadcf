/*
 * Same reads as AccessLoginData_1_20, except that the profile comes from field_45029 rather than
 * field_14160.
 */
package welsara.mixin

import com.mojang.authlib.GameProfile

import net.minecraft.class_2535
import net.minecraft.class_3248

import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.gen.Accessor

@Mixin(class_3248::class)
interface AccessLoginData_1_21 {
    @Accessor("field_45029")
    fun getProfile(): GameProfile

    @Accessor("field_14158")
    fun getConnection(): class_2535
}
