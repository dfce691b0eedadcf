/*
 * Lets code cast a class_3248 instance to this interface and read two of its private fields.
 */
package welsara.mixin

import com.mojang.authlib.GameProfile

import net.minecraft.class_2535
import net.minecraft.class_3248

import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.gen.Accessor

@Mixin(class_3248::class)
interface AccessLoginData_1_20 {
    @Accessor("field_14160")
    fun getProfile(): GameProfile

    @Accessor("field_14158")
    fun getConnection(): class_2535
}
