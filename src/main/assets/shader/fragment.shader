#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform float time;
uniform vec2 resolution;

void main() {
	float y = clamp(gl_FragCoord.y / resolution.y, 0.0, 1.0);
	vec3 c = mix(vec3(0.02, 0.03, 0.12), vec3(0.06, 0.10, 0.30), y) * (0.9 + 0.1 * sin(time));
	gl_FragColor = vec4(c + 0.02 * v_color.rgb * texture2D(u_texture, v_texCoords).rgb, 1.0);
}
